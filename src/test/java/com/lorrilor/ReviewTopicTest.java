package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.junit.After;
import org.junit.Test;

public class ReviewTopicTest extends AppTest {

    static final String TOPIC = GameModesTest.TOPIC;
    private final PrintStream console = System.out;

    @After
    public void console() {
        System.setOut(console);
    }

    // Job 13
    @Test
    public void reviewShowsBestScoresAndWordsLearntAndStartsTheTopic() throws Exception {
        open("Spanish");
        Choices.setScore(TOPIC, 3, 70);
        learnWord();
        Choices.setLearntWindowNeeded(false);
        review();
        Node score = text(() -> "70");
        Node spelling = text(() -> Custom.MODE_LABEL[4]);
        assertEquals(GridPane.getRowIndex(spelling), GridPane.getRowIndex(score.getParent()));
        text(() -> "1/27");
        tap(() -> Custom.START_BUTTON_TEXT);
        text(() -> Custom.NEW_LANGUAGE);
    }

    @Test
    public void wordsLearntWindowSharesAndLeadsToTheReview() throws Exception {
        List<String> printed = new CopyOnWriteArrayList<>();
        System.setOut(new PrintStream(console, true) {
            public void println(String line) {
                printed.add(line);
                super.println(line);
            }
        });
        open("Spanish");
        learnWord();
        review();
        text(Custom::getShortLearnt);
        text(() -> WordLists.getListChosen()[4][1]);
        tap(() -> Custom.SHARE_BTN_TEXT);
        assertTrue(printed.stream().anyMatch(line -> line.startsWith("Activity started: Intent { act=android.intent.action.SEND")
                && line.contains("com.facebook.katana")));
        tap(() -> Custom.CONTINUE);
        text(() -> Custom.SCORE_HISTORY);
        assertEquals(0, Choices.getShortWordsLearnt());
    }

    @Test
    public void eachModeButtonStartsItsGame() throws Exception {
        open("Spanish");
        for (int i = 0; i < 6; i++) {
            int mode = i;
            review();
            tap(mode(mode + 1));
            text(() -> Custom.HELPER_TEXT[mode]);
        }
    }

    @Test
    public void comprehensionNeedsAVoiceForTheLanguage() throws Exception {
        open("Korean");
        Choices.setListeningDisabled(true);
        review();
        tap(mode(1));
        text(() -> Custom.CD_NOT_SUPPORTED_MESSAGE);
    }

    private void open(String learnt) throws Exception {
        setUp("English", learnt);
        start();
        text(() -> Custom.START_TEXT);
        fx(() -> {
            Choices.setTopic(TOPIC);
            WordLists.setListChosen();
            return null;
        });
    }

    private void learnWord() {
        for (int mode = 1; mode <= 6; mode++) {
            Choices.setWordLearnt(TOPIC, 4, mode);
        }
    }

    private void review() throws Exception {
        fx(() -> {
            Loader.load("ReviewTopic");
            return null;
        });
    }

    private Node mode(int label) throws Exception {
        return waitFor(n -> n instanceof Button && ((Button) n).getGraphic() instanceof VBox && Custom.MODE_LABEL[label]
                .equals(((Labeled) ((VBox) ((Button) n).getGraphic()).getChildren().get(1)).getText()));
    }
}
