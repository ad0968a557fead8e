package com.lorrilor;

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

/**
 * This window is reached from the main menu. It sets up the layout, adds an action handler and other styles to the buttons and panes.
 *
 * <p> {@code mainPane} - {@code title}
 *                      - {@code buttonBox}|-> {@code social}
 *                                         |-> {@code language}
 *                                         |-> {@code difficulty}
 *                      - {@code back}
 *</p>
 */
public class OptionsMenu {

    public static StackPane mainPane;
    private static Label title;
    private static Button social, difficulty, language, back;
    private static VBox buttonBox;

    /**
     * Builds the options menu and sets it as the scene root. Escape fires the back button,
     * an undefined key shows the volume bar.
     */
    public static void setOptionsMenu() {
        // setOptionsMenu rebuilds every control on each call. The static fields always point at
        // the most recent build.
        title = new Label(Custom.OPTIONS_TEXT);
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);

        social = new Button(Custom.OPTIONS_SOCIAL_TEXT);
        Buttons.setUpIntroButtons(social, true);
        social.setOnAction((e) -> Loader.load("SocialOptions"));

        difficulty = new Button(Custom.OPTIONS_DIFFICULTY_TEXT);
        Buttons.setUpIntroButtons(difficulty, true);
        difficulty.setOnAction((e) -> Loader.load("Difficulty"));

        language = new Button(Custom.OPTIONS_LANG_TEXT);
        Buttons.setUpIntroButtons(language, true);
        language.setOnAction((e) -> Loader.load("LangOptions"));

        // The spacing scales with screen height. For example, 1920 / 31 gives 61.
        buttonBox = new VBox(Custom.SCREEN_HEIGHT / 31);
        buttonBox.setAlignment(Pos.CENTER);
        // The visual order follows this call (social, language, difficulty), not the order the
        // buttons were created in.
        buttonBox.getChildren().addAll(social, language, difficulty);

        back = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(back, true);
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        back.setOnAction((e) -> Loader.load("IntroMenu"));

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // title and back carry their own top and bottom alignment. buttonBox takes the StackPane
        // default of centre.
        mainPane.getChildren().addAll(title, buttonBox, back);

        Fade.fade(mainPane);

        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

        // The scene is shared by every screen, so this replaces the previous screen's key handler.
        // Escape fires back, so it behaves exactly like a tap on the back button.
        MainApp.scene.setOnKeyReleased((event) -> {
            KeyCode keyCode = event.getCode();
            if (keyCode.equals(KeyCode.ESCAPE)) {
                back.fire();
            }
            else if (keyCode.toString().equals("UNDEFINED")) {
                Sound.showVolumeBar();
            }

        });
    }

}
