/*
 * Builds a dark pop-up over whatever pane is the current scene root, showing the topic, task and
 * score, plus a scrollable two-column grid with one button per friend that sends that friend a
 * challenge. show fills the static fields with new nodes, wraps the window in blockPane and
 * appends blockPane to the root. The back button fades the window out and detaches blockPane after
 * a 500 ms pause. Because show only builds when blockPane is not among the root's children, calls
 * made while the window is open do nothing.
 */
package com.lorrilor.functions;

import com.lorrilor.MainApp;
import com.lorrilor.social.Challenges;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import java.util.Iterator;
import java.util.Set;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/***************************************************
 * ChallengeWindow
 *
 * This class is designed for user to challenge their friend from the
 * challenge setting window.
 *
 ***************************************************/
public class ChallengeWindow
{
    /**
     * blockPane      hold mainPane so that actions on background can be disabled
     * mainPane       hold topBox and back
     * topBox         hold title, topic, task and score labels and friendGrid
     * title          hold title
     * topicL         hold topic
     * taskL          hold task
     * scoreL         hold score
     * friendGrid     hold all buttons which will challenge the corresponding
     *                  friend after being clicked
     * back           close this window
     */
    private static StackPane blockPane;
    private static StackPane mainPane;
    private static VBox topBox;
    private static Label title;
    private static Label topicL;
    private static Label taskL;
    private static Label scoreL;
    private static GridPane friendGrid;
    private static Button back;

    public static void show(String topic, int taskNumber,
        int userScore)
    {
        // An attached window stops a second one from being stacked on top. Once back has removed
        // it, the next call rebuilds every node from scratch.
        if (!getRoot().getChildren().contains(blockPane))
        {
            title = new Label(Custom.CHALLENGE_BUTTON_TEXT);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);

            topicL = new Label(Custom.TOPIC_LABEL
                + Topic.getNarrowTopicName(topic));
            Labels.setLabelStyle(topicL, Custom.TEXT_SIZE, true);

            // taskNumber is used directly as an index into Custom.MODE_LABEL, so it must be within
            // that array's bounds.
            taskL = new Label(Custom.TASK_LABEL
                + Custom.MODE_LABEL[taskNumber]);
            Labels.setLabelStyle(taskL, Custom.TEXT_SIZE, true);

            scoreL = new Label(Custom.SCORE_LABEL + userScore);
            Labels.setLabelStyle(scoreL, Custom.TEXT_SIZE, true);

            friendGrid = new GridPane();
            friendGrid.setHgap(5);
            friendGrid.setVgap(5);
            friendGrid.setAlignment(Pos.CENTER);

            // i is the column and j the row. Buttons fill two columns left to right in the set's
            // iteration order, so five friends take rows 0 to 2, with only column 0 used in row 2.
            // An empty set leaves the grid empty.
            int i = 0, j = 0;
            Set<String> friendsSet = Choices.getFriendsList();
            Iterator<String> it = friendsSet.iterator();
            while (it.hasNext())
            {
                String friendsName = it.next();
                Button friend = new Button(Custom.CHALLENGE_BTN
                                            + friendsName);
                Buttons.setSmallerWarningButtons(friend, true);
                friend.setOnAction((event) ->
                {
                    // A click is ignored while ScrollFunction reports scrolling, so no challenge
                    // is sent then. Each button captures its own friendsName and the show call's
                    // topic, task and score.
                    if (!ScrollFunction.isScrolling())
                    {
                        Challenges.sendChallenge(topic, taskNumber,
                            userScore, friendsName);
                    }
                });
                ChallengeWindow.friendGrid.add(friend, i++, j);
                if (i == 2)
                {
                    i = 0;
                    j++;
                }
            }

            //Sets up topBox to hold title, labels and
            //friendGrid which can be controlled by scrollPane
            topBox = new VBox(Custom.SCREEN_HEIGHT / 123);
            topBox.setAlignment(Pos.TOP_CENTER);
            StackPane.setAlignment(topBox, Pos.TOP_CENTER);
            topBox.getChildren().addAll(title, topicL,
                taskL, scoreL);
            ScrollFunction.setScroll(friendGrid,
                topBox, Custom.SCREEN_HEIGHT * 2 / 5,
                Custom.SCREEN_WIDTH * 9 / 10, Pos.CENTER, 4);

            //Sets up back button
            back = new Button(Custom.BACK_BUTTON_TEXT);
            Buttons.setSmallerWarningButtons(back, true);
            StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
            back.setOnAction((event) ->
            {
                Fade.fadeOut(mainPane);
                // The pause lasts as long as the 500 ms transition in Fade.fadeOut, so blockPane
                // is removed only after the window has fully faded.
                PauseTransition pause
                    = new PauseTransition(Duration.millis(500));
                pause.setOnFinished((f) -> getRoot().getChildren()
                    .remove(blockPane));
                pause.play();
            });

            mainPane = new StackPane();
            Panes.setUpDarkWindow(mainPane, Custom.SCREEN_HEIGHT * 4 / 5,
                Custom.SCREEN_WIDTH * 95 / 100);
            mainPane.setPadding(new Insets(10, 2, 10, 2));
            mainPane.setAlignment(Pos.CENTER);
            mainPane.getChildren().addAll(topBox, back);
            Fade.fade(mainPane);
            // blockPane is the node added to and removed from the root and tested in show's guard,
            // so those three uses must keep referring to the same object.
            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);
            getRoot().getChildren().add(blockPane);
        }
    }
    
    /**
     * The cast throws ClassCastException when the scene root is not a Pane. The guard, the add and
     * the removal each look the root up at the moment they run.
     */
    private static Pane getRoot()
    {
        return (Pane) MainApp.stage.getScene().getRoot();
    }
}
