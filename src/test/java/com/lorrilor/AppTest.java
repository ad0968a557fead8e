package com.lorrilor;

import static org.junit.Assert.assertNotNull;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javafxports.android.FXActivity;
import javafxports.android.HostRunner;
import javafxports.android.Phone;
import javafxports.android.PhoneSpeech;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the program as the host does, each test on a new phone with an empty database. */
@RunWith(HostRunner.class)
@Config(shadows = PhoneSpeech.class)
public abstract class AppTest {

    protected ActivityController<FXActivity> activity;
    private Stage stage;
    private final PrintStream console = System.out;

    @Before
    public void phone() throws Exception {
        File db = File.createTempFile("lorrilor", ".ser");
        db.delete();
        db.deleteOnExit();
        System.setProperty("lorrilor.db", db.getPath());
        activity = Phone.buildActivity();
        Choices.initialisePrefs();
    }

    /** Marks the first run's set-up as done, with the given pair of languages. */
    protected void setUp(String native_, String learnt) {
        Choices.setOrgLanguage(native_);
        Choices.setNewLanguage(learnt);
        Choices.setLangInitialised(true);
    }

    protected void start() throws Exception {
        Platform.setImplicitExit(false);
        stage = Phone.startApp("com.lorrilor.MainApp");
    }

    /** From now on, keeps a copy of what the program prints on the console. */
    protected ByteArrayOutputStream capture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                console.write(b);
            }
        }, true));
        return out;
    }

    @After
    public void close() throws Exception {
        System.setOut(console);
        if (stage != null) {
            fx(() -> {
                stage.close();
                return null;
            });
        }
    }

    /** Runs on the JavaFX thread and waits for it, while the Android main thread goes on. */
    protected <T> T fx(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        for (int i = 0; !task.isDone(); i++) {
            if (i > 3000) {
                throw new AssertionError("JavaFX thread blocked");
            }
            Phone.idle(10);
        }
        return task.get();
    }

    /** Waits up to 15 s for a node of the shown screen that matches. */
    protected Node waitFor(Predicate<Node> test) throws Exception {
        for (int i = 0; i < 300; i++) {
            Node found = fx(() -> find(MainApp.scene.getRoot(), test));
            if (found != null) {
                return found;
            }
            Phone.idle(50);
        }
        return null;
    }

    /** Waits for a drawn text (a label's or a button's) on the shown screen; read once the app runs. */
    protected Labeled text(Supplier<String> text) throws Exception {
        Labeled found = (Labeled) waitFor(n -> n instanceof Labeled && ((Labeled) n).getSkin() != null
                && text.get() != null && text.get().equals(((Labeled) n).getText()));
        assertNotNull("no \"" + text.get() + "\" on the screen", found);
        return found;
    }

    /** Taps the node with that text, as a finger does: pressed, released, clicked. */
    protected void tap(Supplier<String> text) throws Exception {
        tap(text(text));
    }

    protected void tap(Node node) throws Exception {
        fx(() -> {
            for (javafx.event.EventType<MouseEvent> type : java.util.List.of(MouseEvent.MOUSE_PRESSED,
                    MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED)) {
                Event.fireEvent(node, new MouseEvent(type, 1, 1, 1, 1, MouseButton.PRIMARY, 1, false,
                        false, false, false, type == MouseEvent.MOUSE_PRESSED, false, false, true,
                        false, true, null));
            }
            return null;
        });
        Phone.idle(100);
    }

    /** Starts a set-up phone (English native) on IntroMenu, with the topic's words read. */
    protected void openTopic(String learnt, String topic) throws Exception {
        setUp("English", learnt);
        start();
        text(() -> Custom.START_TEXT);
        fx(() -> {
            Choices.setTopic(topic);
            WordLists.setListChosen();
            return null;
        });
    }

    /** Opens Task finished as the end of a game of that class with that score. */
    protected void finish(String gameClass, int score) throws Exception {
        fx(() -> {
            Loader.setTaskFinishedClass(gameClass);
            Loader.setTaskFinishedScore(score);
            Loader.load("TaskFinished");
            return null;
        });
    }

    /** Types the text (and the password, where given) and presses Enter in the last field. */
    protected void enter(String text, String... password) throws Exception {
        TextField field = (TextField) waitFor(n -> n instanceof TextField && !(n instanceof PasswordField));
        TextField last = password.length == 0 ? field : (TextField) waitFor(n -> n instanceof PasswordField);
        fx(() -> {
            field.setText(text);
            last.setText(password.length == 0 ? text : password[0]);
            last.fireEvent(new ActionEvent());
            return null;
        });
        Phone.idle(100);
    }

    private static Node find(Node node, Predicate<Node> test) {
        if (node.isVisible() && test.test(node)) {
            return node;
        }
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                Node found = find(child, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
