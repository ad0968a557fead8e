/*
 * Shows modal popups (warnings, yes/no questions, friend request and challenge notices) on top of
 * whatever root pane the main stage's scene currently holds. Each public method builds labels and
 * buttons into mainPane, wraps it in blockPane, fades it in and adds blockPane to the root. The
 * static fields are shared by all popups and overwritten on every call, so the check that
 * blockPane is not already in the root keeps a second popup from opening over the first. Button
 * handlers remove blockPane to close the popup. Many handlers then open the next popup, either by
 * calling the same method again on a shorter array or by calling a Requests or Challenges check
 * method.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.game.functions.PowerUps;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.social.Award;
import com.lorrilor.social.Challenges;
import com.lorrilor.social.Requests;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;
import com.lorrilor.view.ListPane;

import java.util.Arrays;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

/**
 * Warnings Management Class for game.
 */
public class Warning {

    /**
     * Inner styled window holding the title, message and buttons; a Panes method sizes and styles
     * it and it is rebuilt on each call.
     */
    private static StackPane mainPane;
    /**
     * Outer wrapper that is actually added to the root; whether the root contains it is the only
     * "a popup is open" test. While it is still null, contains finds nothing, so the first call
     * always gets through.
     */
    private static StackPane blockPane;
    /**
     * Main text label of the current popup; the quit, login and challenge-request popups have no
     * title, so they use this as their only text.
     */
    private static Label message;
    /**
     * Row labels for the challenge detail popups; reallocated each time with five rows for a
     * completed challenge and four for a failed or received one.
     */
    private static Label[] msg;
    private static Label title;
    /**
     * Confirm button; the Escape handlers installed by some popups fire whatever button this field
     * holds when the key is released.
     */
    private static Button okBtn;
    /**
     * Second button of the two-choice popups, placed after okBtn in btnBox.
     */
    private static Button noBtn;
    private static HBox btnBox;
    private static VBox infoBox;
    /**
     * Scrollable name list for the request-accepted, request-denied and challenge-denied popups,
     * filled with one row per vararg entry.
     */
    private static ListPane list;

    /**
     * Shows an OK warning message.
     *
     * @param titleMsg upper title message.
     * @param msg      the message to be displayed.
     */
    public static void showWarning(String titleMsg, String msg) {

        // The whole body runs only when no popup is showing; a call made while another popup is
        // open does nothing and its message is dropped.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(titleMsg);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(msg);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            // Removing blockPane closes the popup and also lets the next popup pass the guard
            // above.
            okBtn.setOnAction(event -> {
                getRoot().getChildren().remove(blockPane);
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setWarningWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            // Fade is applied before blockPane is added to the root, so the node is already set up
            // when it first becomes visible.
            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a registration warning.
     *
     * @param titleMsg upper title message.
     * @param msg      the message to be displayed.
     */
    public static void showRegisterWarning(String titleMsg, String msg, boolean startScreen) {
        // Same layout as showWarning; startScreen picks which screen's registration button gets
        // re-enabled when the user clicks OK.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(titleMsg);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(msg);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                if (startScreen) {
                    // Re-enables the register button before the popup is removed, so that button
                    // is usable again as soon as the popup is gone.
                    StartScreen.enableRegButton();
                } else {
                    RegisterMenu.enableRegButton();
                }
                getRoot().getChildren().remove(blockPane);
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setWarningWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a quit question popup.
     *
     * @param intro on which screen is the code called from.
     */
    public static void showQuitPopup(boolean intro) {

        // Two-choice quit popup. Yes ends the JavaFX application; No closes the popup and calls
        // the calling screen's setBackFunction, chosen by intro.
        if (!getRoot().getChildren().contains(blockPane)) {

            message = new Label(Custom.QUIT_MESSAGE);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            // Quit?
            okBtn = new Button(Custom.YES);
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                // Platform.exit shuts down the JavaFX runtime, so nothing after this in the
                // handler would run.
                Platform.exit();
            });

            noBtn = new Button(Custom.NO);
            Buttons.setWarningButtons(noBtn, true);
            noBtn.setOnAction(event -> {
                // The popup is removed first, then the screen's setBackFunction is called. This
                // matters because the key handler installed below replaced the scene's handler
                // while the popup was open.
                getRoot().getChildren().remove(blockPane);

                if (intro) {
                    IntroMenu.setBackFunction();
                } else {
                    StartScreen.setBackFunction();
                }
            });

            // The gap between the two buttons is a tenth of the screen width; for example, a width
            // of 1000 gives a 100-pixel gap.
            btnBox = new HBox(Custom.SCREEN_WIDTH / 10);
            btnBox.setAlignment(Pos.BOTTOM_CENTER);
            StackPane.setAlignment(btnBox, Pos.BOTTOM_CENTER);
            btnBox.getChildren().addAll(okBtn, noBtn);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, btnBox);
            Panes.setWarningWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);

            // Replaces the scene's key-released handler for as long as this popup is up. Escape
            // exits the application outright, and a key whose code name is "UNDEFINED" shows the
            // volume bar. Any other key is ignored.
            MainApp.stage.getScene().setOnKeyReleased(event -> {
                KeyCode keyCode = event.getCode();
                if (keyCode.equals(KeyCode.ESCAPE)) {
                    Platform.exit();
                } else if (keyCode.toString().equals("UNDEFINED")) {
                    Sound.showVolumeBar();
                }
            });
        }
    }

    /**
     * Returns root Pane of stage.
     *
     * @return root pane
     */
    private static Pane getRoot() {

        // Assumes the scene root is a Pane; a root of any other Parent type would make this cast
        // throw ClassCastException. The root is looked up on every call, so popups attach to
        // whichever screen is current.
        return (Pane) MainApp.stage.getScene().getRoot();
    }

    /**
     * Shows an OK warning message for use when speaking has been disabled.
     *
     * @param titleMsg upper title message.
     * @param msg      the message to be displayed.
     */
    public static void showSpeakingDisabledWarning(String titleMsg, String msg) {

        // Same layout as showWarning, but OK hands over to Loader to load the ReviewTopic screen
        // instead of only closing the popup, and Escape is bound to the same action.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(titleMsg);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(msg);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                Loader.load("ReviewTopic");
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setWarningWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);

            MainApp.stage.getScene().setOnKeyReleased(event -> {
                KeyCode keyCode = event.getCode();
                if (keyCode.equals(KeyCode.ESCAPE)) {
                    // Escape does the same as clicking OK, because it fires the button rather than
                    // repeating the handler's code.
                    okBtn.fire();
                } else if (keyCode.toString().equals("UNDEFINED")) {
                    Sound.showVolumeBar();
                }
            });
        }
    }

    /**
     * Shows a warning for an unregistered user, blocking social functions.
     *
     * @param forStart screen.
     * @param msg      the message to be displayed.
     */
    public static void showRegistrationWarning(boolean forStart, String msg) {

        // Registration notice for social features, styled as a social window. OK closes the popup
        // and then, depending on forStart, either shows the start screen's invitation window or
        // loads SocialOptions.
        if (!getRoot().getChildren().contains(blockPane)) {

            // An empty title label keeps the same three-child layout as the other OK popups
            // without showing a heading.
            title = new Label("");
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(msg);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                // The popup is removed before the follow-up call, so a popup opened by
                // showInvitationWindow is not blocked by the guard.
                getRoot().getChildren().remove(blockPane);
                if (forStart) {
                    StartScreen.showInvitationWindow();
                } else {
                    Loader.load("SocialOptions");
                }
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);

            MainApp.stage.getScene().setOnKeyReleased(event -> {
                KeyCode keyCode = event.getCode();
                if (keyCode.equals(KeyCode.ESCAPE)) {
                    okBtn.fire();
                } else if (keyCode.toString().equals("UNDEFINED")) {
                    Sound.showVolumeBar();
                }
            });
        }
    }

    /**
     * Shows warning in Java FX for accepted friend requests.
     *
     * @param data add to list.
     */
    public static void showFriendRequestsAcceptedWindow(String... data) {

        // Lists every accepted friend name at once; OK passes each name to
        // Requests.sortOwnRequestAcceptance and then continues the chain with the denied-request
        // check. An empty data array shows an empty list and still continues the chain.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label("");
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(Custom.REQUEST_FRIENDS_ACCEPTED_TEXT);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.TOP_CENTER);

            // The list is 7/10 of the screen width wide and 1/4 of its height tall; for a 1000 by
            // 800 screen that is 700 by 200. The inline style string sets its background and
            // corner radius.
            list = new ListPane("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;", 1, Custom.SCREEN_WIDTH * 7 / 10, Custom.SCREEN_HEIGHT / 4);
            for (int i = 0; i < data.length; i++) {

                list.addRow(data[i]);
            }
            StackPane.setAlignment(list, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {

                // data is captured by the handler, so the same names that were shown get sorted
                // when OK is clicked, in array order.
                for (int i = 0; i < data.length; i++) {

                    Requests.sortOwnRequestAcceptance(data[i]);
                }

                // The popup is closed before Requests.checkFriendsDeniedRequest runs, so any popup
                // that check opens can pass the blockPane guard.
                getRoot().getChildren().remove(blockPane);

                Requests.checkFriendsDeniedRequest();
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, list, okBtn);
            Panes.setListSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }


    /**
     * Shows warning in Java FX for denied friend requests.
     *
     * @param data add to list.
     */
    public static void showFriendRequestsDeniedWindow(String... data) {

        // Mirror of the accepted-requests popup for denied requests. OK passes each name to
        // Requests.sortOwnRequestDenial and then moves on to
        // Challenges.checkFriendsCompletedChallenges.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label("");
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(Custom.REQUEST_FRIENDS_DENIED_TEXT);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.TOP_CENTER);

            list = new ListPane("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;", 1, Custom.SCREEN_WIDTH * 7 / 10, Custom.SCREEN_HEIGHT / 4);
            for (int i = 0; i < data.length; i++) {

                list.addRow(data[i]);
            }
            StackPane.setAlignment(list, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {

                for (int i = 0; i < data.length; i++) {

                    Requests.sortOwnRequestDenial(data[i]);
                }

                // Removal comes before the challenge check for the same reason as in the accepted
                // popup: the next popup needs blockPane to be out of the root.
                getRoot().getChildren().remove(blockPane);

                Challenges.checkFriendsCompletedChallenges();
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, list, okBtn);
            Panes.setListSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a warning with a yes / no answer for a received friend request.
     *
     * @param data add to list.
     */
    public static void showRequestToWindow(String... data) {

        // Asks about one pending friend request at a time, taking names from the end of data.
        // Requires at least one element, because indexing data.length - 1 on an empty array
        // throws.
        if (!getRoot().getChildren().contains(blockPane)) {

            // Only the last name is handled in this popup; the earlier ones wait for the recursive
            // calls below.
            final String friendsName = data[data.length - 1];

            message = new Label(friendsName + Custom.REQUEST_RECEIVED_TEXT);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            // Accept?
            okBtn = new Button(Custom.YES);
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {

                // Accepting and denying run the same continuation; only the Requests call differs.
                Requests.acceptFriendRequest(friendsName);
                getRoot().getChildren().remove(blockPane);

                // When this was the last pending name, the chain moves on to
                // Requests.checkFriendsAcceptedRequest instead of asking again.
                if (data.length == 1) {

                    Requests.checkFriendsAcceptedRequest();
                } else {

                    // Drops the name just answered. For example, ["a","b","c"] asks about "c",
                    // then ["a","b"] asks about "b", then ["a"] asks about "a", and only after
                    // that the accepted-request check runs.
                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    // This recursive call works because blockPane was removed on the line before,
                    // so the guard lets the new popup through.
                    Warning.showRequestToWindow(newData);
                }
            });

            noBtn = new Button(Custom.NO);
            Buttons.setWarningButtons(noBtn, true);
            noBtn.setOnAction(event -> {

                Requests.denyFriendRequest(friendsName);
                getRoot().getChildren().remove(blockPane);

                if (data.length == 1) {

                    Requests.checkFriendsAcceptedRequest();
                } else {

                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    Warning.showRequestToWindow(newData);
                }
            });

            btnBox = new HBox(Custom.SCREEN_WIDTH / 10);
            btnBox.setAlignment(Pos.BOTTOM_CENTER);
            StackPane.setAlignment(btnBox, Pos.BOTTOM_CENTER);
            btnBox.getChildren().addAll(okBtn, noBtn);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, btnBox);
            Panes.setSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a login warning message, directs user to register page.
     */
    public static void showLoginWarning() {

        // Asks whether to go to the register page. Yes sets Loader's register flag to false and
        // loads RegisterWindow without removing the popup itself; No only closes the popup.
        if (!getRoot().getChildren().contains(blockPane)) {

            message = new Label(Custom.LOGIN_WARNING);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button(Custom.YES);
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                // The flag is set before load is called, so it is already in place while
                // RegisterWindow is being loaded.
                Loader.setForRegister(false);
                Loader.load("RegisterWindow");
            });

            noBtn = new Button(Custom.NO);
            Buttons.setWarningButtons(noBtn, true);
            noBtn.setOnAction(event -> {
                getRoot().getChildren().remove(blockPane);
            });

            btnBox = new HBox(Custom.SCREEN_WIDTH / 10);
            btnBox.setAlignment(Pos.BOTTOM_CENTER);
            StackPane.setAlignment(btnBox, Pos.BOTTOM_CENTER);
            btnBox.getChildren().addAll(okBtn, noBtn);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, btnBox);
            Panes.setSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a warning with information about a completed challenge.
     *
     * @param data add to list.
     */
    public static void showFriendChallengeCompletedWindow(String... data) {

        // Shows the details of one completed friend challenge, taken from the last entry of data,
        // and works through the rest one popup at a time. data must not be empty.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(Custom.CHALLENGE_COMPLETED_TITLE);
            // This title uses the LARGER text size rather than LARGEST as in the plain warnings,
            // which leaves room for the detail rows.
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            // The rows are stacked 2 pixels apart and lifted by 1/30 of the screen height so they
            // clear the OK button; an 900-pixel-high screen lifts them 30 pixels.
            infoBox = new VBox(2.0);
            infoBox.setAlignment(Pos.CENTER);
            StackPane.setAlignment(infoBox, Pos.CENTER);
            infoBox.setTranslateY(-Custom.SCREEN_HEIGHT / 30);

            // Expects at least five fields back, because the loop below reads completeData[0] to
            // completeData[4] and pairs each with the matching CHALLENGE_COMPLETED_TEXT prefix.
            String[] completeData = Challenges.getChallengeCompletedData(data[data.length - 1]);

            msg = new Label[5];
            for (int i = 0; i < 5; i++) {

                msg[i] = new Label(Custom.CHALLENGE_COMPLETED_TEXT[i] + completeData[i]);
                Labels.setLabelStyle(msg[i], Custom.TEXT_SIZE_LARGER, true);
                msg[i].setTextAlignment(TextAlignment.LEFT);
                infoBox.getChildren().add(msg[i]);
            }

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);
            okBtn.setOnAction(event -> {
                getRoot().getChildren().remove(blockPane);

                // completeData[0] is the first parsed field of the challenge shown; it is what
                // gets passed to sortFriendCompletedChallenge.
                Challenges.sortFriendCompletedChallenge(completeData[0]);

                // After the last completed challenge, the chain moves on to
                // Challenges.checkFriendsFailedChallenges. Otherwise the same method is shown
                // again with the last entry dropped.
                if (data.length == 1) {

                    Challenges.checkFriendsFailedChallenges();
                } else {

                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    Warning.showFriendChallengeCompletedWindow(newData);
                }
            });

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, infoBox, okBtn);
            Panes.setLargerSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a warning with information about a failed challenge.
     *
     * @param data add to list.
     */
    public static void showFriendChallengeFailedWindow(String... data) {

        // Same queue handling as the completed-challenge popup, but for failed challenges: it
        // parses with getChallengeRequestFormattedData, shows four rows, and ends the chain with
        // Challenges.checkFriendsDeniedChallenges.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label(Custom.CHALLENGE_FAILED_TITLE);
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            infoBox = new VBox(2.0);
            infoBox.setAlignment(Pos.CENTER);
            StackPane.setAlignment(infoBox, Pos.CENTER);
            infoBox.setTranslateY(-Custom.SCREEN_HEIGHT / 30);

            String[] completeData = Challenges.getChallengeRequestFormattedData(data[data.length - 1]);

            // Four rows here, so only the first four prefixes and parsed fields are read.
            msg = new Label[4];
            for (int i = 0; i < 4; i++) {

                msg[i] = new Label(Custom.CHALLENGE_COMPLETED_TEXT[i] + completeData[i]);
                Labels.setLabelStyle(msg[i], Custom.TEXT_SIZE_LARGER, true);
                msg[i].setTextAlignment(TextAlignment.LEFT);
                infoBox.getChildren().add(msg[i]);
            }

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);
            okBtn.setOnAction(event -> {
                getRoot().getChildren().remove(blockPane);

                // Sorting is called after the popup has already been removed, using the first
                // parsed field as the key.
                Challenges.sortFriendFailedChallenge(completeData[0]);

                if (data.length == 1) {

                    Challenges.checkFriendsDeniedChallenges();
                } else {

                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    Warning.showFriendChallengeFailedWindow(newData);
                }
            });

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, infoBox, okBtn);
            Panes.setLargerSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows warning in Java FX for denied challenge requests.
     *
     * @param data add to list.
     */
    public static void showChallengesDeniedWindow(String... data) {

        // Lists all denied challenges at once. OK passes each entry to
        // Challenges.sortFriendDeniedChallenge and then calls Challenges.checkChallengesToUser,
        // which is the step that can lead to showChallengeToWindow.
        if (!getRoot().getChildren().contains(blockPane)) {

            // Built but never added to mainPane below; only message, list and okBtn are shown.
            title = new Label("");
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(Custom.CHALLENGE_DENIED_TITLE);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.TOP_CENTER);

            list = new ListPane("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;", 1, Custom.SCREEN_WIDTH * 7 / 10, Custom.SCREEN_HEIGHT / 4);
            for (int i = 0; i < data.length; i++) {

                list.addRow(data[i]);
            }
            StackPane.setAlignment(list, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {

                for (int i = 0; i < data.length; i++) {

                    Challenges.sortFriendDeniedChallenge(data[i]);
                }

                // The popup is closed before checkChallengesToUser so that a challenge request
                // popup opened by it passes the guard.
                getRoot().getChildren().remove(blockPane);

                Challenges.checkChallengesToUser();
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, list, okBtn);
            Panes.setListSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a warning with information about a received challenge request.
     *
     * @param data add to list.
     */
    public static void showChallengeToWindow(String... data) {

        // Offers one received challenge, again the last entry of data. Accept sets up challenge
        // mode and starts the matching game screen; Deny rejects it and offers the next one, if
        // any.
        if (!getRoot().getChildren().contains(blockPane)) {

            message = new Label(Custom.CHALLENGE_TO_TITLE);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.TOP_CENTER);

            infoBox = new VBox(2.0);
            infoBox.setAlignment(Pos.CENTER);
            StackPane.setAlignment(infoBox, Pos.CENTER);
            infoBox.setTranslateY(-Custom.SCREEN_HEIGHT / 30);

            // The same entry is parsed twice: the formatted fields are for display and the
            // sender's name, and the raw fields are handed to the game on accept.
            String[] completeData = Challenges.getChallengeRequestFormattedData(data[data.length - 1]);
            String[] functionalData = Challenges.getChallengeRequestData(data[data.length - 1]);
            // Index 0 of the formatted data is taken as the sender's name; it is captured for the
            // deny call below.
            final String friendsName = completeData[0];

            msg = new Label[4];
            for (int i = 0; i < 4; i++) {

                msg[i] = new Label(Custom.CHALLENGE_COMPLETED_TEXT[i] + completeData[i]);
                Labels.setLabelStyle(msg[i], Custom.TEXT_SIZE_LARGER, true);
                msg[i].setTextAlignment(TextAlignment.LEFT);
                infoBox.getChildren().add(msg[i]);
            }

            // Accept?
            okBtn = new Button(Custom.ACCEPT);
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                Challenges.setChallengeMode(true);

                Challenges.setChallengeData(functionalData);

                // The whole remaining array is cached, not just this entry, so
                // showChallengeFinishedWindow can later pick up the rest of the queue after the
                // game ends.
                Challenges.setCachedChallengeData(data);

                Choices.setTopic(Challenges.getChallengeTopic());
                // When Choices reports the challenge topic as completed, setTopicCompleted is
                // called for it before the word list is chosen.
                if (Choices.getTopicCompleted(Challenges.getChallengeTopic())) {
                    Choices.setTopicCompleted(Challenges.getChallengeTopic());
                }
                // Must come after setTopic above, since the list is chosen once the challenge
                // topic has been set.
                WordLists.setListChosen();

                // Maps the challenge task number to a screen: 1, 2 and 6 all load MainGame with
                // the modes Pronunciation, OrgToNew and NewToOrg; 3, 4 and 5 load their own game
                // screens. Any other number loads nothing, and the popup stays open.
                int taskNumber = Challenges.getChallengeTask();
                if (taskNumber == 1) {
                    Loader.setMainGameMode("Pronunciation");
                    Loader.load("MainGame");
                } else if (taskNumber == 2) {
                    Loader.setMainGameMode("OrgToNew");
                    Loader.load("MainGame");
                } else if (taskNumber == 3) {
                    Loader.load("MixedWordsGame");
                } else if (taskNumber == 4) {
                    Loader.load("HardcoreGame");
                } else if (taskNumber == 5) {
                    Loader.load("SpeakingGame");
                } else if (taskNumber == 6) {
                    Loader.setMainGameMode("NewToOrg");
                    Loader.load("MainGame");
                }
            });
            noBtn = new Button(Custom.DENY);
            Buttons.setWarningButtons(noBtn, true);
            noBtn.setOnAction(event -> {

                // Unlike the other queue popups, denying the last entry calls nothing more, so the
                // chain of social checks ends here.
                Challenges.denyChallengeRequest(friendsName);
                getRoot().getChildren().remove(blockPane);

                if (data.length != 1) {

                    // The same drop-the-last step as in the other queue popups, so the next offer
                    // is the entry just before the one denied.
                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    Warning.showChallengeToWindow(newData);
                }
            });

            btnBox = new HBox(Custom.SCREEN_WIDTH / 10);
            btnBox.setAlignment(Pos.BOTTOM_CENTER);
            StackPane.setAlignment(btnBox, Pos.BOTTOM_CENTER);
            btnBox.getChildren().addAll(okBtn, noBtn);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(message, infoBox, btnBox);
            Panes.setLargerSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Shows a warning about a finished challenge, naming the power-up reward if it was completed.
     *
     * @param completed was the challenge successfully completed.
     */
    public static void showChallengeFinishedWindow(boolean completed) {

        // Shown after a challenge game ends. completed picks between the success and failure title
        // and message, and OK resumes the queue of challenge offers cached when one was accepted.
        if (!getRoot().getChildren().contains(blockPane)) {

            title = new Label();
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);
            if (completed) {
                title.setText(Custom.CHALLENGE_COMPLETED_LOCAL_TITLE);
            } else {
                title.setText(Custom.CHALLENGE_FAILED_LOCAL_TITLE);
            }

            message = new Label();
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);
            if (completed) {
                // Builds the reward line from Award; for an amount of 3, the text reads the
                // completed prefix, then "3 X ", then the power-up name, then "!".
                message.setText(Custom.CHALLENGE_COMPLETED_LOCAL_MSG + Award.getAwardAmount() + " X " + PowerUps.getPowerUpName(Award.getAwardType()) + "!");
            } else {
                message.setText(Custom.CHALLENGE_FAILED_LOCAL_MSG);
            }

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                getRoot().getChildren().remove(blockPane);

                // This is the array stored by setCachedChallengeData in showChallengeToWindow,
                // whose last entry is the challenge just played.
                String[] data = Challenges.getCachedChallengeData();
                // With cached ["a","b","c"] and "c" just played, the next offer is built from
                // ["a","b"]; when only the played entry was cached, nothing more is shown.
                if (data.length != 1) {

                    String[] newData = Arrays.copyOfRange(data, 0, data.length - 1);
                    Warning.showChallengeToWindow(newData);
                }
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setSocialWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }

    /**
     * Lets the player know his choice initialised offline version for the program.
     */
    public static void showChoseOffline() {

        // Shows that the offline choice was made; OK loads IntroMenu without removing the popup
        // itself.
        if (!getRoot().getChildren().contains(blockPane)) {

            // The flag is set only when the guard passes, so a call made while another popup is
            // open leaves it unchanged.
            Choices.setLangInitialised(true);

            // Left without text; like the empty titles elsewhere, it keeps the same three-part
            // layout as the other OK popups.
            title = new Label();
            Labels.setLabelStyle(title, Custom.TEXT_SIZE_LARGEST, true);
            StackPane.setAlignment(title, Pos.TOP_CENTER);

            message = new Label(Custom.CHOSE_OFFLINE);
            Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
            StackPane.setAlignment(message, Pos.CENTER);

            okBtn = new Button("OK");
            Buttons.setWarningButtons(okBtn, true);
            okBtn.setOnAction(event -> {
                Loader.load("IntroMenu");
            });
            StackPane.setAlignment(okBtn, Pos.BOTTOM_CENTER);

            mainPane = new StackPane();
            mainPane.getChildren().addAll(title, message, okBtn);
            Panes.setWarningWindow(mainPane);

            blockPane = new StackPane();
            blockPane.getChildren().add(mainPane);

            Fade.fade(blockPane);

            getRoot().getChildren().add(blockPane);
        }
    }
}
