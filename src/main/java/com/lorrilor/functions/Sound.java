/*
 * Shows a volume slider for the music stream on the current scene root. The first call builds the
 * bar, the slider and a 3-second hide timer. Each call then syncs the slider to the device volume,
 * re-adds the bar and restarts the timer. Moving the slider sets the stream volume and restarts
 * the timer, so the bar stays while in use and disappears 3 s after the last change.
 */
package com.lorrilor.functions;

import android.content.Context;
import android.media.AudioManager;

import com.lorrilor.MainApp;
import com.lorrilor.style.Custom;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.scene.control.Slider;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import javafxports.android.FXActivity;

/**
 * Volume bar for the app's sound stream, shown over the current root when a volume key is pressed.
 */
public class Sound {

    private static StackPane bar;
    private static Slider slider;
    private static PauseTransition hide;

    public static void showVolumeBar() {
        final AudioManager audio = (AudioManager) FXActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (bar == null) {
            slider = new Slider(0, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            // intValue truncates the slider position, so 7.8 sets volume 7. hide is assigned
            // further down, but this listener only runs after that assignment.
            slider.valueProperty().addListener((obs, oldVal, newVal) -> {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, newVal.intValue(), 0);
                hide.playFromStart();
            });

            bar = new StackPane(slider);
            bar.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;");
            bar.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,
                    new CornerRadii(30), new BorderWidths(5))));
            bar.setPadding(new Insets(10, 20, 10, 20));
            // Unmanaged, so it floats over any kind of root without changing its layout.
            bar.setManaged(false);
            bar.resize(Custom.SCREEN_WIDTH * 8 / 10, Custom.SCREEN_HEIGHT / 12);
            // On a 1080 x 1920 screen the bar is 864 x 160 px at (108, 96); a tenth of the width
            // on each side centres it.
            bar.relocate(Custom.SCREEN_WIDTH / 10, Custom.SCREEN_HEIGHT / 20);

            hide = new PauseTransition(Duration.seconds(3));
            hide.setOnFinished(event -> remove());
        }
        slider.setValue(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Removing first keeps the bar from being added twice to the same children list, which
        // JavaFX rejects, and detaches it from an earlier root if the scene changed.
        remove();
        ((Pane) MainApp.stage.getScene().getRoot()).getChildren().add(bar);
        hide.playFromStart();
    }

    private static void remove() {
        if (bar.getParent() != null) ((Pane) bar.getParent()).getChildren().remove(bar);
    }
}
