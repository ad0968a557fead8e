package com.lorrilor;

import android.content.pm.ActivityInfo;

import com.lorrilor.style.Custom;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

import javafxports.android.FXActivity;

/**
 * Entry point to the application. The stage is called from here and the orientation of the app is set to portrait. The scene for the stage is also set here.
 */
public class MainApp extends Application {

    /**
     * Both fields are assigned in start before any screen is built. Screens read them statically.
     */
    public static Scene scene; // main scene
    public static Stage stage; // main stage

    /**
     * Launches the application.
     * @param args for program.
     */
    public static void main(String[] args) {
        launch(args);
    }

    /**
     * Sets up the main scene and shows the loading screen.
     *
     * @param myStage the main stage
     * @throws IOException fails
     */
    @Override
    public void start(Stage myStage) throws IOException {
        stage = myStage;
        Pane mainPane = new Pane();
        // The scene is created once, with a placeholder Pane root. Every screen later swaps in its
        // own root with setRoot, so the stylesheets added below apply to all of them.
        scene = new Scene(mainPane, Custom.SCREEN_WIDTH, Custom.SCREEN_HEIGHT);
        scene.getStylesheets().addAll("lineStyles.css", "listViewStyle.css", "textSheet.css",
                "separator.css", "scrollbar.css");

        stage.setScene(scene);

        // This must run after the scene is set on the stage and before the loading screen is
        // shown.
        FXActivity.getInstance().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LoadingScreen.showLoadScreen();
    }
}
