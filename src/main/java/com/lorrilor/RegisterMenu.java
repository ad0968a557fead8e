/*
 * Builds and shows one screen that serves both account registration and login, with the boolean
 * choosing the title, message and button text. showRegWindow creates every control afresh, stores
 * each in a static field, nests them in panes and installs the result as the scene root with a
 * fade. The submit handler first swaps itself out through disableRegButton, then checks that both
 * fields are non-empty before asking Account to create or log into an account. enableRegButton
 * puts the saved handler back; nothing in this class calls it. Escape fires the back button.
 */
package com.lorrilor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.social.Account;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

import javafxports.android.FXActivity;

public class RegisterMenu {

    /**
     * Static fields shared by all three methods; each showRegWindow call overwrites them with new
     * controls, so the enable and disable methods act on the latest screen.
     */
    private static  StackPane mainPane;
    private static  StackPane regPane;
    private static  StackPane regCenter;
    private static  GridPane regGrid;
    private static  Label title;
    private static  Button regBack;
    private static  Label regMessage;
    private static  Label regName;
    private static  Label regPsw;
    private static  TextField nameTF;
    private static  PasswordField pswTF;
    private static  Button regRegister;
    private static  VBox regBox;
    /**
     * The submit handler saved by disableRegButton so enableRegButton can reinstall it.
     */
    private static  EventHandler<ActionEvent> buttonAction;

    /**
     *
     * @param register - true - register menu
     *                 false - login menu
     */
    public static void showRegWindow(final boolean register) {
        title = new Label();
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);
        if (register) {
            title.setText(Custom.INIT_REG_BTN_TEXT);
        } else {
            title.setText(Custom.INIT_LOGIN_BTN_TEXT);
        }

        regMessage = new Label();
        Labels.setLabelStyle(regMessage, Custom.TEXT_SIZE_LARGER, true);
        // Keeps the message within three quarters of the screen width and shifts it down one
        // eighth of the height, e.g. a height of 800 gives 100.
        regMessage.setMaxWidth(Custom.SCREEN_WIDTH * 3 / 4);
        StackPane.setAlignment(regMessage, Pos.TOP_CENTER);
        regMessage.setTranslateY(Custom.SCREEN_HEIGHT / 8);
        if (register) {
            regMessage.setText(Custom.REG_MESSAGE);
        } else {
            regMessage.setText(Custom.LOGIN_MESSAGE);
        }

        // Setting up grid.
        regGrid = new GridPane();
        regGrid.setHgap(3);
        regGrid.setVgap(3);
        regGrid.setAlignment(Pos.CENTER);

        // Setting up name label.
        regName = new Label(Custom.REG_NAME);
        Labels.setLabelStyle(regName, Custom.TEXT_SIZE, true);
        regName.setAlignment(Pos.CENTER);
        regGrid.add(regName, 0, 0);

        // Setting up password label.
        regPsw = new Label(Custom.REG_PSW);
        Labels.setLabelStyle(regPsw, Custom.TEXT_SIZE, true);
        regPsw.setAlignment(Pos.CENTER);
        regGrid.add(regPsw, 0, 1);

        // Setting up name text field.
        nameTF = new TextField();
        nameTF.setMinHeight(50);
        nameTF.setMaxHeight(50);
        nameTF.setMinWidth(Custom.TF_WIDTH);
        nameTF.setMaxWidth(Custom.TF_WIDTH);
        // The lambda reads pswTF when Enter is pressed, not when it is built, so it sees the field
        // assigned further down.
        nameTF.setOnAction(event -> pswTF.requestFocus());
        nameTF.setBorder(new Border(new BorderStroke(
                Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, null,
                new BorderWidths(2))));
        // Tapping forces the Android soft keyboard open; getSystemService can return null, so the
        // manager is checked first.
        nameTF.setOnMouseClicked(event -> {
            InputMethodManager mgr = (InputMethodManager) FXActivity.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        regGrid.add(nameTF, 1, 0);

        // Setting up password text field.
        pswTF = new PasswordField();
        pswTF.setMinHeight(50);
        pswTF.setMaxHeight(50);
        pswTF.setMinWidth(Custom.TF_WIDTH);
        pswTF.setMaxWidth(Custom.TF_WIDTH);
        // Enter submits by firing the button, so it passes through whatever handler is installed;
        // while disabled it does nothing.
        pswTF.setOnAction(event -> regRegister.fire());
        pswTF.setBorder(new Border(new BorderStroke(
                Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, null,
                new BorderWidths(2))));
        pswTF.setOnMouseClicked(event -> {
            InputMethodManager mgr = (InputMethodManager) FXActivity.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (mgr != null) {
                mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        regGrid.add(pswTF, 1, 1);

        // Setting up 'register' button.
        regRegister = new Button();
        Buttons.setUpIntroButtons(regRegister, true);
        if (register) {
            regRegister.setText(Custom.INIT_REG_BTN_TEXT);
        } else {
            regRegister.setText(Custom.INIT_LOGIN_BTN_TEXT);
        }
        regRegister.setOnAction(event -> {
            // Disabling happens before validation, so a repeat tap is ignored even when a warning
            // is then shown.
            disableRegButton();
            // The name is checked first, so with both fields empty only the name warning appears;
            // only zero length counts as empty, so spaces pass.
            if (nameTF.getText().length() == 0) {
                Warning.showRegisterWarning(Custom.ERROR_TITLE, Custom.REGISTER_WARNING_NAME, false);
            } else if (pswTF.getText().length() == 0) {
                Warning.showRegisterWarning(Custom.ERROR_TITLE, Custom.REGISTER_WARNING_PSW, false);
            } else if (register) {
                Account.createNewAccount(false, nameTF.getText(), pswTF.getText());
            } else {
                Account.logIntoAccount(false, nameTF.getText(), pswTF.getText());
            }
        });

        // Setting up back button
        regBack = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(regBack, true);
        StackPane.setAlignment(regBack, Pos.BOTTOM_CENTER);
        // Goes back by asking Loader for the "SocialOptions" screen.
        regBack.setOnAction(event -> Loader.load("SocialOptions"));

        // Setting up VBox.
        regBox = new VBox(Custom.SCREEN_HEIGHT / 123);
        regBox.setAlignment(Pos.CENTER);
        regBox.getChildren().addAll(regGrid, regRegister);

        // Setting up center of window.
        regCenter = new StackPane();
        // The dark centre panel is sized from half the screen height and 95 percent of the width,
        // e.g. 95 * 1000 / 100 gives 950.
        Panes.setUpDarkWindow(regCenter, Custom.SCREEN_HEIGHT / 2, 95 * Custom.SCREEN_WIDTH / 100);
        regCenter.getChildren().add(regBox);

        // Setting up main pane.
        regPane = new StackPane();
        regPane.setAlignment(Pos.CENTER);
        // StackPane draws later children on top, so the centre panel lies over the message where
        // they overlap.
        regPane.getChildren().addAll(regMessage, regCenter);

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 " +
                "40%, #05abe0 100%);");
        mainPane.getChildren().addAll(title, regPane, regBack);
        Fade.fade(mainPane);
        // Replacing the root discards the previous screen's node tree.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);


        // Installed on the shared scene, this replaces any earlier key handler; keys whose code
        // reports "UNDEFINED" bring up the volume bar.
        MainApp.scene.setOnKeyReleased(event -> {
            KeyCode key = event.getCode();
            if (key.equals(KeyCode.ESCAPE)) {
                regBack.fire();
            } else if (key.toString().equals("UNDEFINED")) {
                Sound.showVolumeBar();
            }
        });
    }

    private static void disableRegButton() {
        // Saves whatever handler is installed and puts a no-op in its place, so presses and Enter
        // in the password field do nothing until it is restored.
        buttonAction = regRegister.getOnAction();
        regRegister.setOnAction(ae -> { return; });
    }

    /**
     * Relies on showRegWindow having built regRegister and on disableRegButton having saved the
     * handler beforehand.
     */
    public static void enableRegButton() {
        regRegister.setOnAction(buttonAction);
    }
}
