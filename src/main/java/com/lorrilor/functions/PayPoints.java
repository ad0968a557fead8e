/*
 * Shows a points-purchase overlay on the scene root. setPayPane builds a bordered box with a
 * message and Yes/No buttons, wraps it in a backing pane and adds that pane to the root. Yes
 * compares Choices.getTotal(-1) with the price and then either charges and buys, or reports a
 * shortage. Both results go through message, which shows a notice for 1.5 s and then calls goBack.
 * goBack clears the chosen item, refreshes the labels of three stores and removes the overlay. The
 * static fields hold the latest overlay, so goBack removes the one built by the most recent
 * setPayPane.
 */
package com.lorrilor.functions;

import com.lorrilor.Difficulty;
import com.lorrilor.DifficultyStore;
import com.lorrilor.MainApp;
import com.lorrilor.PowerStore;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

/**
 * Points counterpart of PayCash: the item must be set with Choices.setItemBeingBought first.
 */
public class PayPoints {
    private static Button backBtn, payBtn;

    private static Label message;
    /**
     * backPane is the node added to and removed from the scene root; mainPane is the bordered box
     * that message stacks its notice onto.
     */
    private static StackPane mainPane, backPane;

    public static void setPayPane(final int price) {
        message = new Label(Custom.PAY_PTS_MESSAGE);
        Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
        StackPane.setAlignment(message, Pos.CENTER);

        payBtn = new Button(Custom.YES);
        Buttons.setStoreLargerButtons(payBtn, true);
        StackPane.setAlignment(payBtn, Pos.BOTTOM_LEFT);
        payBtn.setOnAction(event -> {
            // -price goes to setTotal before buyItem runs, and both branches end in message. For
            // example, if getTotal(-1) gives 40 and price is 50, the else branch runs and nothing
            // is charged or bought.
            if (Choices.getTotal(-1) >= price) {
                Choices.setTotal(-price);
                Choices.buyItem();
                message(Custom.PURCHASE_DONE, mainPane);
            } else {
                message(Custom.NOT_ENOUGH_POINTS, mainPane);
            }
        });

        backBtn = new Button(Custom.NO);
        Buttons.setStoreLargerButtons(backBtn, true);
        StackPane.setAlignment(backBtn, Pos.BOTTOM_RIGHT);
        backBtn.setOnAction(event -> goBack());

        // mainPane is nested in backPane so that goBack can take away the whole overlay with one
        // removal.
        mainPane = getPane();
        mainPane.getChildren().addAll(message, payBtn, backBtn);
        mainPane.setPadding(new Insets(10, 10, 10, 10));
        StackPane.setAlignment(mainPane, Pos.CENTER);

        backPane = new StackPane();
        backPane.getChildren().add(mainPane);
        backPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");

        // getRoot casts the scene root, so that root must be a Pane.
        getRoot().getChildren().add(backPane);
    }

    /**
     * Shows text over pane for 1.5 s, then closes the pay overlay and refreshes the store labels.
     */
    public static void message(String text, final StackPane pane) {
        Label messageL = new Label(text);
        Labels.setLabelStyle(messageL, Custom.TEXT_SIZE_LARGER, true);
        messageL.setTextAlignment(TextAlignment.CENTER);

        // The notice pane has the same fixed size, style and border as mainPane and is stacked
        // over mainPane's question and buttons.
        final StackPane newPane = getPane();
        newPane.getChildren().add(messageL);
        pane.getChildren().add(newPane);

        PauseTransition f = new PauseTransition(Duration.millis(1500L));
        f.setOnFinished(e -> {
            // The notice is removed first and then goBack drops the whole overlay, whether the
            // purchase went through or not.
            pane.getChildren().remove(newPane);
            goBack();
        });
        f.play();
    }

    private static StackPane getPane() {
        StackPane pane = new StackPane();
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);" +
                "-fx-background-radius: 30;");
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 95 / 100 = 1026 px. Equal min and max values fix the box at that size.
        pane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
        pane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
        pane.setMinHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        pane.setMaxHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        pane.setBorder(new Border(
                new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,
                        new CornerRadii(30), new BorderWidths(5))));
        return pane;
    }

    private static void goBack() {
        // The chosen item is cleared on every close, by No or after a message, so the next
        // purchase must set it again.
        Choices.resetItemBeingBought();
        Difficulty.refreshLabels();
        DifficultyStore.refreshLabels();
        PowerStore.refreshLabels();

        getRoot().getChildren().remove(backPane);
    }

    private static Pane getRoot() { return (Pane) MainApp.stage.getScene().getRoot(); }
}
