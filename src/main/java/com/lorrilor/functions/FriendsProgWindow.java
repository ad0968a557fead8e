/*
 * Builds a dark overlay that lists the user's friends as buttons in a two-column scrolling grid.
 * When friend mode is on, a button for the user's own progress comes first. show builds the whole
 * node tree, wraps it in blockPane on the scene root and makes Escape fire the back button. The
 * static fields hold the nodes of the window now shown. Removing blockPane on back is what lets
 * show build the window again.
 */
package com.lorrilor.functions;

import com.lorrilor.MainApp;
import com.lorrilor.ProgressMenu;
import com.lorrilor.social.FriendData;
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
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * Shows a list of all the friends' progress (click it to see that.)
 */
public class FriendsProgWindow {
    private static Button back;
    private static StackPane blockPane;
    private static GridPane friendGrid;
    private static StackPane mainPane;
    private static Label title;
    private static VBox topBox;

    /**
     * Creates the friend buttons.
     */
    public static void show() {
        // Skips building while a window from an earlier call is still on the root. On the first
        // call blockPane is null, so the check passes and the window is built.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(Custom.FRIENDS_PROGRESS);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);

            friendGrid = new GridPane();
            friendGrid.setHgap(5);
            friendGrid.setVgap(5);
            friendGrid.setAlignment(Pos.CENTER);

            int x = 0;
            int y = 0;

            /** Creates button for current user to see their own stats. */
            if (FriendData.isFriendMode()) {
                Button myself = new Button(Choices.getUsersName());
                Buttons.setSmallerWarningButtons(myself, true);
                myself.setOnAction(event -> {
                    if (!ScrollFunction.isScrolling()) {
                        // Friend mode is cleared before the reload, so ProgressMenu loads outside
                        // friend mode.
                        FriendData.setFriendMode(false);
                        Loader.load("ProgressMenu");
                    }
                });
                friendGrid.add(myself, x, y);
                x++;
            }

            Set<String> friendsSet = Choices.getFriendsList();
            Iterator<String> it = friendsSet.iterator();
            while (it.hasNext()) {

                String friendsName = it.next();

                Button friend = new Button(friendsName);
                Buttons.setSmallerWarningButtons(friend, true);

                // friendsName is a new local on each pass, so each lambda keeps its own button's
                // name.
                friend.setOnAction(event -> {
                    if (!ScrollFunction.isScrolling()) {
                        FriendData.get(friendsName);
                    }
                });

                friendGrid.add(friend, x, y);
                x++;

                // Wraps to a new row after the second column. With friend mode on and friends A,
                // B, C: own button at (0,0), A at (1,0), then x reaches 2 and wraps, B at (0,1), C
                // at (1,1).
                if (x == 2) {
                    x = 0;
                    y++;
                }
            }

            topBox = new VBox(Custom.SCREEN_HEIGHT/123);
            topBox.setAlignment(Pos.TOP_CENTER);
            StackPane.setAlignment(topBox, Pos.TOP_CENTER);
            topBox.getChildren().addAll(title);
            ScrollFunction.setScroll(friendGrid, topBox, Custom.SCREEN_HEIGHT/2, Custom.SCREEN_WIDTH*9/10, Pos.CENTER, 1);

            back = new Button(Custom.BACK_BUTTON_TEXT);
            Buttons.setSmallerWarningButtons(back, true);
            StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
            back.setOnAction(event -> {

                Fade.fadeOut(mainPane);

                // blockPane is removed only after a 500 ms pause, giving the fade-out started
                // above time to play while the nodes are still on the root.
                PauseTransition pause = new PauseTransition(Duration.millis(500));
                pause.setOnFinished(finished -> {
                    getRoot().getChildren().remove(blockPane);
                });
                pause.play();

                // Runs at once, while the fade-out is still playing.
                ProgressMenu.setBackFunction();
            });

            mainPane = new StackPane();
            Panes.setUpDarkWindow(mainPane, Custom.SCREEN_HEIGHT*4/5, Custom.SCREEN_WIDTH*95/100);
            mainPane.setPadding(new Insets(10, 2, 10, 2));
            mainPane.setAlignment(Pos.CENTER);
            mainPane.getChildren().addAll(topBox, back);
            Fade.fade(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            getRoot().getChildren().add(blockPane);

            // Replaces any key-released handler the scene had. Escape fires the back button, so it
            // takes the same path as a tap, and a key whose code name is UNDEFINED brings up the
            // volume bar.
            MainApp.scene.setOnKeyReleased(event -> {
                KeyCode code = event.getCode();
                if (code.equals(KeyCode.ESCAPE)) {
                    back.fire();
                }
                else if (code.toString().equals("UNDEFINED")) {
                    Sound.showVolumeBar();
                }
            });
        }

    }

    private static Pane getRoot() {
        // Assumes the scene root is a Pane; the cast throws otherwise.
        return (Pane) MainApp.stage.getScene().getRoot();
    }
}
