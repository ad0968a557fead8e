package com.lorrilor.functions;

import com.lorrilor.MainApp;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * A tutorial window that shows once for each area to help users understand it.
 */
public class Helper {
    /**
     * These values index Custom.HELPER_TEXT and are the keys passed to Choices.wasHelperShown.
     * Each one must be within the bounds of HELPER_TEXT.
     */
    public static final int LISTEN = 0;
    public static final int MULT_CHOICE = 1;
    public static final int MATCH = 2;
    public static final int SPELL = 3;
    public static final int SPEAK = 4;
    public static final int COOL_DOWN = 5;
    public static final int CHALLENGES = 6;
    public static final int PROG_MENU = 7;
    public static final int DIFF_STORE = 8;
    public static final int DIFFICULTY_REMINDER = 9;
    private static VBox centerBox;
    private static StackPane mainPane;
    private static Label message;
    private static Button ok;

    /**
     * @param index needed to find the correct helper text.
     */
    public static void showHelp(int index) {
        // No pane is added when Choices reports this index as already shown.
        if (!Choices.wasHelperShown(index)) {
            addHelperPane(Custom.HELPER_TEXT[index]);
        }
    }

    /**
     * Creates an information window.
     * @param text the text to display on the information window.
     */
    private static void addHelperPane(String text) {
        message = new Label(text);
        Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
        message.setMaxWidth(Custom.SCREEN_WIDTH*3/4);

        ok = new Button("OK");
        Buttons.setGameButtonStyle(ok, true);

        ok.setOnAction(event -> {
            // Removes the pane that holds this OK button (button, centerBox, pane), since each
            // showHelp call overwrites mainPane.
            getRoot().getChildren().remove(((Button) event.getSource()).getParent().getParent());
        });

        centerBox = new VBox(Custom.SCREEN_HEIGHT/40);
        centerBox.setAlignment(Pos.CENTER);
        centerBox.getChildren().addAll(message, ok);
        centerBox.setTranslateY(-Custom.SCREEN_HEIGHT/30);

        mainPane = new StackPane();
        // A 70% black backdrop covers the screen behind the message.
        mainPane.setStyle("-fx-background-color: rgba(0, 0, 0, 0.7);");
        mainPane.getChildren().add(centerBox);

        getRoot().getChildren().add(mainPane);
    }

    private static Pane getRoot() {
        return (Pane) MainApp.scene.getRoot();
    }
}
