/*
 * Shows and removes an indeterminate progress indicator, a tenth of the screen height in size, on
 * top of the scene root.
 */
package com.lorrilor.functions;

import com.lorrilor.MainApp;
import com.lorrilor.style.Custom;

import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.Pane;

/**
 * This class provides the function of a loading circle pop-up.
 */
public class LoadCircle {

    private static ProgressIndicator progressIndicator;

    public static void show() {
        // Each call makes a new indicator and overwrites the field, so hide removes only the
        // latest one.
        progressIndicator = new ProgressIndicator();
        progressIndicator.setMaxWidth(Custom.SCREEN_HEIGHT/10);
        progressIndicator.setMaxHeight(Custom.SCREEN_HEIGHT/10);
        progressIndicator.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        getRoot().getChildren().add(progressIndicator);
    }

    public static void hide() {
        // The check makes hide do nothing when no indicator is on the root, including before any
        // show.
        if (getRoot().getChildren().contains(progressIndicator)) {
            getRoot().getChildren().remove(progressIndicator);
        }
    }

    private static Pane getRoot() {
        return (Pane) MainApp.stage.getScene().getRoot();
    }
}
