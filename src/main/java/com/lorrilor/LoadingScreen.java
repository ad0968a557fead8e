package com.lorrilor;

import com.lorrilor.functions.Initialise;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

/**
 * Shows a splash screen when the application loads. It then initialises the app.
 */
public class LoadingScreen {

    private static StackPane mainPane;
    private static Label title;

    /**
     * Method to show the splash screen
     */
    public static void showLoadScreen() {
        // This title is not passed through Fade, unlike the menu screens.
        title = new Label("Lorrilor");
        Labels.setLorrilorStyle(title);
        StackPane.setAlignment(title, Pos.TOP_CENTER);

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        mainPane.getChildren().addAll(title);

        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        // The stage is shown with the splash root in place before Initialise.initialiseApp runs.
        MainApp.stage.show();

        Initialise.initialiseApp();
    }
}
