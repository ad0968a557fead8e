package com.lorrilor.functions;

import com.lorrilor.MainApp;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

/*****************************************************************************
 * BackWindow
 * 
 * This class is the UI element which will be popped out if user pressed back
 * button during the game.
 * 
 ****************************************************************************/
public class BackWindow 
{
    /* 
     * isWindowVisible         designed for listener conditions
     * window                  VBox appended to StackPane to block the screen and
     *                          show its container, the warning message and buttons
     * message                 Warning message
     * btnBox                  Horizontal box set up to hold both quit and 
     *                          cancel buttons
     * quitBtn                 Button for quit
     * cancelBtn               Button for cancel
     */
    private static boolean isWindowVisible = false;
    
    private static VBox window;
    private static Label message;
    private static HBox btnBox;
    private static Button quitBtn;
    private static Button cancelBtn;
    
    /*****************************************************************************
     * setWindow
     * 
     * This function creates an UI element which will be popped out if user 
     * pressed back button during the game.
     * 
     * @param mainPane pane the window is appended to
     ****************************************************************************/
    public static void setWindow(StackPane mainPane)
    {
        // The flag is set before anything is built, so the Escape handler sees the pop-up as open
        // as soon as this method runs.
        isWindowVisible = true;
        
        //Sets up warning message
        message = new Label(Custom.QUIT_MESSAGE);
        Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
        
        //Sets up buttons
        quitBtn = new Button(Custom.QUIT_TEXT);
        Buttons.setGameButtonStyle(quitBtn, true);
        quitBtn.setOnAction(event -> 
        {
            Loader.load("ReviewTopic");
            // Quitting must also clear the flag, for the same reason as the Escape path.
            isWindowVisible = false;
        });
        
        cancelBtn = new Button(Custom.CANCEL);
        Buttons.setGameButtonStyle(cancelBtn, true);
        
        //Sets up horizontal box to hold two buttons
        btnBox = new HBox(10);
        btnBox.getChildren().addAll(quitBtn, cancelBtn);
        btnBox.setAlignment(Pos.CENTER);
        
        //Sets up vertical box to hold warning message and two buttons
        window = new VBox(10);
        // The pop-up is capped at half the screen height and nine tenths of its width.
        window.setMaxHeight(Custom.SCREEN_HEIGHT / 2);
        window.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);
        // The border's corner radius of 30 matches the background radius set below, so the fill
        // stays inside the rounded border.
        window.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"),
            BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(5))));
        window.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);"
            + "-fx-background-radius: 30;");
        window.setAlignment(Pos.CENTER);
        window.getChildren().addAll(message, btnBox);
        
        //Appends vertical box to root pane
        mainPane.getChildren().add(window);
        
        // Cancel removes the pop-up and clears the flag, so the next Escape opens it again instead
        // of quitting.
        cancelBtn.setOnAction(event -> 
        {
            mainPane.getChildren().remove(window);
            isWindowVisible = false;
        });
    }
    
    /*****************************************************************************
     * setBackFunction
     * 
     * This method acts out back button function on the screen. If user pressed
     * back button, back window will be popped out. If the pop-up is showing,
     * user can press back button again to quit the game.
     * 
     * @param mainPane pane the back window is appended to
     ****************************************************************************/
    public static void setBackFunction(StackPane mainPane)
    {
        // Escape works as a toggle. The first press opens the pop-up, and a second press while it
        // shows quits to ReviewTopic.
        MainApp.scene.setOnKeyReleased((KeyEvent event) -> {
            KeyCode key = event.getCode();
            if (key.equals(KeyCode.ESCAPE)) {
                if (BackWindow.getIsWindowVisible()) {
                    Loader.load("ReviewTopic");
                    // The flag is static and outlives this screen. If it stayed true, the first
                    // Escape after setBackFunction is installed again would quit at once instead
                    // of opening the pop-up.
                    BackWindow.setIsWindowVisible(false);
                } else {
                    BackWindow.setWindow(mainPane);
                }
            } else if (key.toString().equals("UNDEFINED")) {
                Sound.showVolumeBar();
            }
        });
    }
    
    public static boolean getIsWindowVisible()
    {
        return isWindowVisible;
    }
    
    public static void setIsWindowVisible(boolean mode)
    {
        isWindowVisible = mode;
    }
}
