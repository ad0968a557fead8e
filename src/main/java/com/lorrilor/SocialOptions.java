/*
 * Builds the full-screen social menu with register, login, invite and back buttons and makes it
 * the scene's root. Each call creates new nodes, so nothing from an earlier call is reused.
 * Register and login only proceed while the user's name is "Nameless John"; otherwise they warn
 * that the user is already logged in.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public class SocialOptions {

    private static Label title;
    private static Button login;
    private static Button register;
    private static Button invite;
    private static VBox btnBox;
    private static Button back;
    private static StackPane mainPane;

    public static void showSocialOptions(){

        title = new Label(Custom.OPTIONS_SOCIAL_TEXT);
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);

        register = new Button(Custom.INIT_REG_BTN_TEXT);
        Buttons.setUpIntroButtons(register,true);
        register.setOnAction(e -> {
            if(Choices.getUsersName().equals("Nameless John")){
                // The register flag is set before loading so the loaded window can read it.
                Loader.setForRegister(true);
                Loader.load("RegisterWindow");
            }else {
                Warning.showWarning("",Custom.ALREADY_LOGGED_IN);
            };
        });

        login = new Button(Custom.INIT_LOGIN_BTN_TEXT);
        Buttons.setUpIntroButtons(login,true);
        login.setOnAction(e -> {
            if(Choices.getUsersName().equals("Nameless John")){
                Warning.showLoginWarning();
            }else {
                Warning.showWarning("",Custom.ALREADY_LOGGED_IN);
            };
        });

        invite = new Button(Custom.INVITE_TEXT);
        Buttons.setUpIntroButtons(invite,true);
        invite.setOnAction(e -> {
            Loader.load("InviteWindow");
        });

        // Spacing scales with screen height, e.g. 1920 / 62 = 30 pixels.
        btnBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        btnBox.setAlignment(Pos.CENTER);
        btnBox.getChildren().addAll(
                register,
                login,
                invite
        );

        back = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(back,true);
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        back.setOnAction(e -> {
            Loader.load("OptionsMenu");
        });

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        mainPane.getChildren().addAll(title,btnBox,back);

        Fade.fade(mainPane);

        // Unlike an overlay, this replaces the whole root, so the previous screen is dropped.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

        // This replaces any key-released handler set earlier on the scene. Escape acts like the
        // back button, and a key reported as UNDEFINED opens the volume bar.
        MainApp.scene.setOnKeyReleased(event -> {
            KeyCode code = event.getCode();
            if (code.equals(KeyCode.ESCAPE)) back.fire();
            else
            if (code.toString().equals("UNDEFINED")) Sound.showVolumeBar();
        });

    }

}
