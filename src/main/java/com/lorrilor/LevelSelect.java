package com.lorrilor;

import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.ScrollFunction;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.Topic;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * It consists of three sections: Beginner, advanced and expert. Each section has a label and a grid of broad topics:
 * four for beginner, six for advanced and four for expert. The sections are stacked in a scrollable box.
 *
 * <p> {@code mainPane} - {@code topBox} - {@code title}
 * <pre> {@code               |-> beginnerPane -> beginnerBox |-> beginnerLabel
 *                                                           |-> beginnerGrid [gridPane] |-> four broad topics
 *               advancedPane -> advancedBox |-> advancedLabel  |-> advancedGrid [gridPane] |-> six broad topics
 *               expertPane   -> expertBox   |-> expertLabel    |-> expertGrid [gridPane] |-> four broad topics
 *               botPane      -> [stackPane] transparent}</pre></p>
 */
public class LevelSelect {

    private static Label title;
    public static VBox topBox;
    public static StackPane mainPane, blockPane, botPane;
    private static Button backButton;

    private static VBox beginnerBox, advancedBox, expertBox;
    private static GridPane beginnerGrid, advancedGrid, expertGrid;
    private static StackPane beginnerPane, advancedPane, expertPane;
    private static int beginnerHeight, advancedHeight, expertHeight;
    private static Label beginnerLabel, advancedLabel, expertLabel;


    /**
     * The {@code setLevelSelect()} method creates all the previously defined elements.
     * It also adds a listener to their actions and sets the title of the window. Finally, it is added to the main scene.
     */
    public static void setLevelSelect() {
        title = new Label(Custom.LEVEL_SELECT_TEXT);
        Labels.setTitleLabelStyle(title, true);
        // The width is multiplied before the integer division so little is lost to rounding. For
        // example, a width of 1080 gives 972.
        title.setMinWidth(Custom.SCREEN_WIDTH * 9 / 10);
        title.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);

        // botPane is a transparent spacer with the same height as blockPane (SCREEN_HEIGHT / 7).
        // At the end of the scroll, it lets the expert section sit above the bottom strip and back
        // button instead of underneath them.
        botPane = new StackPane();
        botPane.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);
        botPane.setMinHeight(Custom.SCREEN_HEIGHT / 7);
        botPane.setMaxHeight(Custom.SCREEN_HEIGHT / 7);

        topBox = new VBox();
        // Children stack top to bottom in this order, so the sections appear as beginner,
        // advanced, expert, with botPane last. Each getter also reassigns its own static fields,
        // so every call to setLevelSelect rebuilds the whole screen from scratch.
        topBox.getChildren().addAll(title, getBeginnerPane(), getAdvancedPane(), getExpertPane(), botPane);
        topBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(topBox, Pos.TOP_CENTER);

        backButton = new Button(Custom.BACK_BUTTON_TEXT);
        backButton.setOpacity(1.0);
        Buttons.setUpIntroButtons(backButton, true);
        backButton.setOnAction((e) -> Loader.load("IntroMenu"));
        StackPane.setAlignment(backButton, Pos.BOTTOM_CENTER);

        blockPane = new StackPane();
        blockPane.setMinHeight(Custom.SCREEN_HEIGHT / 7);
        blockPane.setMaxHeight(Custom.SCREEN_HEIGHT / 7);
        StackPane.setAlignment(blockPane, Pos.BOTTOM_CENTER);
        blockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        blockPane.setOpacity(0.8);

        mainPane = new StackPane();
        mainPane.setAlignment(Pos.TOP_CENTER);
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // blockPane is added before backButton so the button is drawn above the translucent strip.
        mainPane.getChildren().addAll(blockPane, backButton);
        Fade.fade(mainPane);
        ScrollFunction.setScroll(topBox, mainPane, Custom.SCREEN_HEIGHT, Custom.SCREEN_WIDTH, Pos.TOP_CENTER, 0);

        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

        // The scene is shared by every screen, so this replaces the previous screen's key handler.
        // Escape goes through backButton.fire() and takes the same path as a tap.
        MainApp.scene.setOnKeyReleased((event) -> {
            KeyCode keyCode = event.getCode();
            if (keyCode.equals(KeyCode.ESCAPE)) {
                backButton.fire();
            }
            else if (keyCode.toString().equals("UNDEFINED")) {
                Sound.showVolumeBar();
            }
        });
    }

    /**
     * The Level selection window also has three panes with topics and a label. The beginners level includes 4 topics,
     * each representing a category. {@code getBeginnerPane()} lays them out in a grid below the label.
     * @return {@link #beginnerPane}
     */
    private static StackPane getBeginnerPane() {
        beginnerLabel = new Label(Custom.BEGINNER_TEXT);
        Labels.setLabelStyle(beginnerLabel, Custom.TEXT_SIZE_LARGEST, true);

        beginnerGrid = new GridPane();
        beginnerGrid.setHgap(5);
        beginnerGrid.setVgap(5);
        beginnerGrid.setAlignment(Pos.CENTER);

        // GridPane.add takes column then row. Here the names run down the first column and then
        // the second.
        beginnerGrid.add(Topic.getBroadTopic("Animals"), 0, 0);
        beginnerGrid.add(Topic.getBroadTopic("At Home"), 0, 1);
        beginnerGrid.add(Topic.getBroadTopic("Food"), 1, 0);
        beginnerGrid.add(Topic.getBroadTopic("People"), 1, 1);

        beginnerBox = new VBox();
        beginnerBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(beginnerBox, Pos.CENTER);
        beginnerBox.getChildren().addAll(beginnerLabel, beginnerGrid);

        // This is one label band (SCREEN_HEIGHT / 10) plus one term per grid row, and the
        // multiplier 2 must match the number of rows. With SCREEN_HEIGHT 1920 it gives 192 + 2 *
        // (15 + 480) = 1182.
        beginnerHeight = Custom.SCREEN_HEIGHT / 10 + 2 * (Custom.SCREEN_HEIGHT / 123 + Custom.SCREEN_HEIGHT / 4);

        beginnerPane = new StackPane();
        setUpMainWindow(beginnerPane, beginnerHeight);
        beginnerPane.getChildren().add(beginnerBox);

        return beginnerPane;
    }

    /**
     * The Level selection window also has three panes with topics and a label. The advanced level includes 6 topics,
     * each representing a category. {@code getAdvancedPane()} lays them out in a grid below the label.
     * @return {@link #advancedPane}
     */
    private static StackPane getAdvancedPane() {
        advancedLabel = new Label(Custom.ADVANCED_TEXT);
        Labels.setLabelStyle(advancedLabel, Custom.TEXT_SIZE_LARGEST, true);

        advancedGrid = new GridPane();
        advancedGrid.setAlignment(Pos.CENTER);
        advancedGrid.setHgap(5);
        advancedGrid.setVgap(5);

        // This grid is filled row by row, two topics per row, across three rows.
        advancedGrid.add(Topic.getBroadTopic("Country And City"), 0, 0);
        advancedGrid.add(Topic.getBroadTopic("Entertainment"), 1, 0);
        advancedGrid.add(Topic.getBroadTopic("Science"), 0, 1);
        advancedGrid.add(Topic.getBroadTopic("Subject Specific"), 1, 1);
        advancedGrid.add(Topic.getBroadTopic("The World"), 0, 2);
        advancedGrid.add(Topic.getBroadTopic("Work"), 1, 2);

        advancedBox = new VBox();
        advancedBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(advancedBox, Pos.CENTER);
        advancedBox.getChildren().addAll(advancedLabel, advancedGrid);

        // The multiplier is 3 because this grid has three rows. With SCREEN_HEIGHT 1920 it gives
        // 192 + 3 * 495 = 1677. Adding a topic row means raising the multiplier.
        advancedHeight = Custom.SCREEN_HEIGHT / 10 + 3 * (Custom.SCREEN_HEIGHT / 123 + Custom.SCREEN_HEIGHT / 4);

        advancedPane = new StackPane();
        setUpMainWindow(advancedPane, advancedHeight);
        advancedPane.getChildren().add(advancedBox);

        return advancedPane;
    }

    /**
     * The Level selection window also has three panes with topics and a label. The expert level includes 4 topics,
     * each representing a category. {@code getExpertPane()} lays them out in a grid below the label.
     * @return {@link #expertPane}
     */
    private static StackPane getExpertPane() {
        expertLabel = new Label(Custom.EXPERT_TEXT);
        Labels.setLabelStyle(expertLabel, Custom.TEXT_SIZE_LARGEST, true);

        expertGrid = new GridPane();
        expertGrid.setAlignment(Pos.CENTER);
        expertGrid.setHgap(5);
        expertGrid.setVgap(5);

        expertGrid.add(Topic.getBroadTopic("Adjectives"), 0, 0);
        expertGrid.add(Topic.getBroadTopic("Adverbs"), 1, 0);
        expertGrid.add(Topic.getBroadTopic("Language Enrichment"), 0, 1);
        expertGrid.add(Topic.getBroadTopic("Verbs"), 1, 1);

        expertBox = new VBox();
        expertBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(expertBox, Pos.CENTER);
        expertBox.getChildren().addAll(expertLabel, expertGrid);

        // Same two-row formula as the beginner pane, since this grid also has two rows.
        expertHeight = Custom.SCREEN_HEIGHT / 10 + 2 * (Custom.SCREEN_HEIGHT / 123 + Custom.SCREEN_HEIGHT / 4);

        expertPane = new StackPane();
        setUpMainWindow(expertPane, expertHeight);
        expertPane.getChildren().add(expertBox);

        return expertPane;
    }

    /**
     * Adds appropriate styles.
     * @param pane the pane to style
     * @param height the height
     *
     */
    private static void setUpMainWindow(StackPane pane, int height) {
        pane.setMaxHeight(height);
        pane.setMinHeight(height);
        pane.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);
        pane.setMinWidth(Custom.SCREEN_WIDTH * 9 / 10);
        // A 2-pixel inset on every side keeps the content off the pane's edges.
        pane.setPadding(new Insets(2, 2, 2 ,2));
        pane.setAlignment(Pos.CENTER);
    }

}
