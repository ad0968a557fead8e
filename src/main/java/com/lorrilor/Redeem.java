/*
 * Builds and shows a redeem-code screen on the shared scene: a title, instructions, a text field
 * with a confirm button, and a back button that loads the Store screen. setRedeemMenu creates
 * every control, keeps them in static fields and swaps the scene root, so the handlers read those
 * fields only after it has run. Confirming checks with Choices whether the code is still
 * available, compares the typed text against it and reports the outcome through message, which
 * overlays a panel on a pane for three seconds.
 */
package com.lorrilor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.animation.PauseTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

import javafxports.android.FXActivity;

public class Redeem {
    /**
     * Reassigned on each setRedeemMenu call; the confirm handler passes it to message, so overlays
     * land on the screen currently built.
     */
    public static StackPane mainPane;
    private static Button backBtn, yesBtn;
    private static VBox centreBox;
    private static Label message;
    private static Label title;
    private static TextField inputText;
    public static void setRedeemMenu(){
        //--------------------------------------- SET THE UI ELEMENTS ---------------------------------------
        //The title of the menu
        String talkTitText=Custom.OPTIONS_REDEEM_TEXT;
        title=new Label(talkTitText);
        Labels.setTitleLabelStyle(title,true);
        StackPane.setAlignment(title,Pos.TOP_CENTER);
        //The main message with instructions
        String messageText=Custom.REDEEM_MESSAGE;
        message= new Label(messageText);
        Labels.setLabelStyle(message,Custom.TEXT_SIZE_LARGER,true);
        message.setMaxWidth(3*Custom.SCREEN_WIDTH/4);
        //The input textbox
        inputText = new TextField();
        inputText.setPrefSize(Custom.TF_WIDTH, 50);
        inputText.setMaxWidth(Custom.TF_WIDTH);
        //Validate the code by pressing Enter
        inputText.setOnAction(e -> yesBtn.fire());
        //Border for the input textfield
        inputText.setBorder(new Border(new BorderStroke(Paint.valueOf("black"), BorderStrokeStyle.SOLID,null, new BorderWidths(2))));
        //On click, show the keyboard
        inputText.setOnMouseClicked(event -> {
            Context context = FXActivity.getInstance();
            // The service comes from the Android activity hosting the app; if it is null the click
            // does nothing, and because the call toggles, a click while the keyboard shows can
            // hide it.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
        //Redemption button
        String yesButtonText=Custom.REDEEM_TEXT;
        // The Enter handler on inputText reads this field only when fired, so assigning it after
        // that handler was set still works.
        yesBtn=new Button(yesButtonText);
        Buttons.setGameButtonStyle(yesBtn,true);
        yesBtn.setOnAction(e -> {
            //Take care of uppercase and lowercase
            if(Choices.codeIsAvailable("Give_Me_10")) {
                String code = inputText.getText();
                // A result of 0 means equal ignoring case, so "give_me_10" and "GIVE_ME_10" match,
                // but the text is not trimmed and " Give_Me_10" counts as wrong.
                if (code.compareToIgnoreCase("Give_Me_10") == 0) {
                    message(Custom.LEVEL_UNLOCKED, mainPane);
                    Choices.addTenPowersEach();
                }
                else
                    message(Custom.WRONG_CODE, mainPane);
            }
            else
                message(Custom.CODE_ALREADY_USED, mainPane);
        });
        //A VBox for all the menu's boxes
        centreBox=new VBox(Custom.SCREEN_HEIGHT/123);
        // Spacing is SCREEN_HEIGHT/123, so a 1230-pixel-high screen gives about 10 pixels between
        // message, field and button.
        centreBox.setMaxHeight(300);
        centreBox.setAlignment(Pos.CENTER);
        centreBox.getChildren().addAll(message,inputText,yesBtn);
        StackPane.setAlignment(centreBox,Pos.CENTER);
        //------Utilities button (stay at the bottom)----
        String backBtnText=Custom.BACK_BUTTON_TEXT;
        backBtn=new Button(backBtnText);
        Buttons.setUpIntroButtons(backBtn,true);
        StackPane.setAlignment(backBtn,Pos.BOTTOM_CENTER);
        backBtn.setOnAction(e-> Loader.load("Store"));
        //-------Main pane (the shown one)-------
        mainPane=new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // Children added later draw on top, so overlays added by message cover the title, centre
        // box and back button.
        mainPane.getChildren().addAll(title,centreBox,backBtn);
        Fade.fade(mainPane);
        // Setting a new root discards the previous screen's nodes.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        //--------------------------------------- MANAGE THE EVENTS ---------------------------------------
        //----------Shortcuts implementation---------
        MainApp.scene.setOnKeyReleased( ke -> {
            KeyCode keyCode = ke.getCode();
            if (keyCode.equals(KeyCode.ESCAPE))
                backBtn.fire();
            else if (keyCode.toString().equals("UNDEFINED"))
                Sound.showVolumeBar();
        });
    }
    /**
     * Adds a rounded, bordered panel showing the text to the given pane and schedules its own
     * removal, leaving the pane's other children untouched.
     */
    public static void message(String message,StackPane stackPane){
        Label warningL = new Label(message);
        warningL.setFont(Font.font("Arial Black", FontWeight.BOLD, Custom.TEXT_SIZE_LARGER));
        warningL.setTextAlignment(TextAlignment.CENTER);
        StackPane warningPane = new StackPane();
        warningPane.getChildren().add(warningL);
        warningPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);"
                +
                "-fx-background-radius: 30;"
        );
        // Min and max are equal, fixing the panel at 95% of screen width, e.g. 1026 pixels on a
        // 1080-pixel screen, and two fifths of the height.
        warningPane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        warningPane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        warningPane.setMinHeight(Custom.SCREEN_HEIGHT*2/5);
        warningPane.setMaxHeight(Custom.SCREEN_HEIGHT*2/5);
        warningPane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30), new BorderWidths(5))));
        stackPane.getChildren().add(warningPane);
        PauseTransition delay = new PauseTransition(Duration.seconds(3));
        // Each call removes only its own panel, so several quick messages stack and disappear one
        // by one, each three seconds after it appeared.
        delay.setOnFinished(e -> stackPane.getChildren().remove(warningPane));
        delay.play();
    }
}
