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
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/***************************************************
 * Store
 * 
 * This class defines the store menu, leading to the power-ups, difficulty
 * and redeem screens.
 * 
 ***************************************************/
public class Store
{
    /* 
     * mainPane               hold all nodes
     * buttonBox              hold all buttons
     * title                  hold title
     * powerBtn               go to Power-ups Screen
     * diffBtn                go to Difficulty Screen
     * redeemBtn              go to Redeem Screen
     * back                   go back to IntroMenu
     */
    public static StackPane mainPane;
    private static VBox buttonBox;
    private static Label title;
    private static Button powerBtn;
    private static Button diffBtn;
    private static Button redeemBtn;
    private static Button back;
    
    /*****************************************************************************
     * setStoreMenu
     * 
     * This method creates a store menu screen including three buttons, which
     * will change to Power-ups Screen, Difficulty Screen, and Redeem Screen
     * respectively.
     ****************************************************************************/
    public static void setStoreMenu()
    {
        //Sets up title
        title = new Label(Custom.STORE_TEXT);
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);
        
        //Sets up Power-ups Store button
        powerBtn = new Button(Custom.POWER_UPS_STORE_TEXT);
        Buttons.setUpIntroButtons(powerBtn, true);
        powerBtn.setOnAction(event -> Loader.load("PowerStore"));
        
        //Sets up Difficulty Store button
        diffBtn = new Button(Custom.OPTIONS_DIFFICULTY_TEXT);
        Buttons.setUpIntroButtons(diffBtn, true);
        diffBtn.setOnAction(event -> Loader.load("DifficultyStore"));
        
        //Sets up Redeem button
        redeemBtn = new Button(Custom.OPTIONS_REDEEM_TEXT);
        Buttons.setUpIntroButtons(redeemBtn, true);
        redeemBtn.setOnAction(event -> Loader.load("Redeem"));
        
        //Sets up button box
        buttonBox = new VBox(Custom.SCREEN_HEIGHT / 31);
        buttonBox.setAlignment(Pos.CENTER);
        buttonBox.getChildren().addAll(powerBtn, diffBtn, redeemBtn);
        
        //Sets up back button
        back = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(back, true);
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        back.setOnAction(event -> Loader.load("IntroMenu"));
        
        //Sets up mainPane
        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // Children stack in this order, so the back button is drawn above the button box where
        // they overlap.
        mainPane.getChildren().addAll(title, buttonBox, back);
        
        // Fade starts the pane at opacity 0, so the new root never shows fully opaque before the
        // fade-in begins.
        Fade.fade(mainPane);
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        
        // The scene is shared by every screen, so this replaces any key handler an earlier screen
        // installed. Keys JavaFX reports as UNDEFINED show the volume bar.
        MainApp.scene.setOnKeyReleased((KeyEvent event) -> {
            KeyCode key = event.getCode();
            if (key.equals(KeyCode.ESCAPE)) {
                // Firing the back button reuses its action, so Escape and a click always lead to
                // the same screen.
                Store.back.fire();
            } else if (key.toString().equals("UNDEFINED")) {
                Sound.showVolumeBar();
            }
        });
    }
}
