/*
 * Builds the invite screen and installs it as the root of the shared MainApp.scene each time
 * showInvitationWindow runs. It stacks two dark panels in invitePane: one offers SMS and share
 * invites, the other opens the request window. A back button reloads "SocialOptions". All nodes
 * live in static fields, so each call replaces the previous screen's references and also replaces
 * the scene's key handler.
 */
package com.lorrilor;

import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.SendSMS;
import com.lorrilor.functions.Share;
import com.lorrilor.functions.Sound;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import javafx.animation.PauseTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * This class shows ways in which you can invite friends.
 */

public class InviteMenu {
    
    private static VBox inviteBox;
    private static VBox requestBox;
    private static HBox inviteBtnBox;
    private static StackPane invitePane;
    private static StackPane mainPane;
    
    private static Button inviteSMS;
    private static Button inviteFB;
    private static Button request;
    private static Button finish;
    
    private static Label title;
    private static Label inviteLabel;
    private static Label requestLabel;
    
    public static void showInvitationWindow() {
        
        // UPPER AREA
        title = new Label(Custom.INVITE_TEXT);
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);
        
        // SEND OPTIONS
        inviteLabel = new Label(Custom.INVITE_MESSAGE);
        Labels.setLabelStyle(inviteLabel, Custom.TEXT_SIZE_LARGER, true);
        
        inviteSMS = new Button(Custom.INVITE_SMS);
        Buttons.setInviteButtons(inviteSMS, true);
        // The warning is scheduled only after sendMessage returns, so an exception there skips it.
        inviteSMS.setOnAction(event -> {
            SendSMS.sendMessage();
            
            // Each click creates its own pause, so clicking several times within five seconds
            // shows the warning several times.
            PauseTransition pause = new PauseTransition(Duration.seconds(5));
            pause.setOnFinished(finishedEvent ->
                                        Warning.showWarning("", Custom.FRIENDS_INVITED));
            pause.play();
        });
        
        inviteFB = new Button(Custom.INVITE_FB);
        Buttons.setInviteButtons(inviteFB, true);
        inviteFB.setOnAction(event -> {
            Share.share();
            
            PauseTransition pause = new PauseTransition(Duration.seconds(5));
            pause.setOnFinished(finishedEvent ->
                                        Warning.showWarning("", Custom.FRIENDS_INVITED));
            pause.play();
        });
        
        // Spacing is 8% of the screen width; for a 1000-pixel-wide screen that is 80 between the
        // two buttons.
        inviteBtnBox = new HBox(Custom.SCREEN_WIDTH * 8 / 100);
        inviteBtnBox.setAlignment(Pos.CENTER);
        inviteBtnBox.getChildren().addAll(inviteSMS, inviteFB);
        
        inviteBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        Panes.setUpDarkWindow(inviteBox,
                                    Custom.SCREEN_HEIGHT / 3,
                                    Custom.SCREEN_WIDTH * 95 / 100);
        inviteBox.setAlignment(Pos.CENTER);
        inviteBox.getChildren().addAll(inviteLabel, inviteBtnBox);
        // TOP_CENTER puts the panel at the top of the stack, and the translate below then pushes
        // it down by an eighth of the screen height, under the title.
        StackPane.setAlignment(inviteBox, Pos.TOP_CENTER);
        inviteBox.setTranslateY(Custom.SCREEN_HEIGHT / 8);
        
        // SEND REQUEST
        requestLabel = new Label(Custom.REQUEST_MESSAGE);
        Labels.setLabelStyle(requestLabel, Custom.TEXT_SIZE_LARGER, true);
        
        request = new Button(Custom.REQUEST_BTN_TEXT);
        Buttons.setInviteButtons(request, true);
        request.setOnAction(event -> SendRequest.showRequestWindow());
        
        requestBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        Panes.setUpDarkWindow(requestBox,
                                    Custom.SCREEN_HEIGHT / 3,
                                    Custom.SCREEN_WIDTH * 95 / 100);
        requestBox.setAlignment(Pos.CENTER);
        // requestBox gets no StackPane alignment, so it starts from the default centre position
        // and is then shifted down by a sixth of the screen height.
        requestBox.setTranslateY(Custom.SCREEN_HEIGHT / 6);
        requestBox.getChildren().addAll(requestLabel, request);
        
        // BUTTON
        finish = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(finish, true);
        StackPane.setAlignment(finish, Pos.BOTTOM_CENTER);
        // Escape reaches this same action through finish.fire() in the key handler below.
        finish.setOnAction(event -> Loader.load("SocialOptions"));
        
        invitePane = new StackPane();
        invitePane.getChildren().addAll(inviteBox, requestBox);
        
        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // StackPane draws later children above earlier ones, so finish is added last and stays
        // clickable above the invite panels.
        mainPane.getChildren().addAll(title, invitePane, finish);
        
        // ANIMATION TO FADE THE APPEARING SCENE
        Fade.fade(mainPane);
        
        // Only the root changes, so the window keeps the existing Scene and its size.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        // This replaces any key-released handler a previous screen set on the shared scene, so
        // only this screen's keys apply while it is shown.
        MainApp.scene.setOnKeyReleased(event -> {
            KeyCode keyCode = event.getCode();
            if (keyCode.equals(KeyCode.ESCAPE)) {
                // fire() runs the back button's action, which loads "SocialOptions" just as a
                // click would.
                finish.fire();
            } else if (keyCode.toString().equals("UNDEFINED")) {
                // THIS HAPPENS WHEN VOLUME CHANGE IS PRESSED
                Sound.showVolumeBar();
            }
        });
        
    }
    
}
