/*
 * Offers to unlock a difficulty level in exchange for watching a rewarded video ad, and applies
 * the unlock once the video finishes. initialiseVideoAds must run first, because setUnlockDiff and
 * loadNewAd both use the StartAppAd it creates. setUnlockDiff stores the level and places a dialog
 * over the scene root. Its Yes button shows a ready ad and requests the next one. When the video
 * completes, unlockDifficulty records the unlock through Choices and shows a confirmation for
 * three seconds, then goBack clears the level and removes the dialog. All state lives in static
 * fields, so the fields describe one dialog at a time and a new call replaces them.
 */
package com.lorrilor.functions;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.video.VideoListener;
import com.lorrilor.Difficulty;
import com.lorrilor.DifficultyStore;
import com.lorrilor.MainApp;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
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

public class VideoAds {

    private static StackPane backPane;
    private static StackPane mainPane;
    private static Label message;
    /**
     * Stays null until the first dialog is built, which is why the ad listeners check for null: an
     * ad can load before any dialog exists.
     */
    static Button payBtn;
    private static Button backBtn;
    /**
     * Zero means nothing is pending; unlockDifficulty acts only on 2 or 3.
     */
    private static int levelToUnlock;
    private static StartAppAd startAppAd;

    /**
     * Needs initialiseVideoAds to have run first, otherwise startAppAd is null and the isReady
     * call throws.
     */
    public static void setUnlockDiff(int level) {
        levelToUnlock = level;

        String payPtsMessage = Custom.PAY_PTS_MESSAGE;
        message = new Label(payPtsMessage);
        Labels.setLabelStyle(message,Custom.TEXT_SIZE_LARGER,true);
        StackPane.setAlignment(message, Pos.CENTER);

        // With no ad ready, the button reads Yes with a loading line beneath it; eventListener
        // later replaces this text with plain Yes, or with the not-supported title if the load
        // fails.
        String btnText = startAppAd.isReady() ? Custom.YES: Custom.YES + "\n" + Custom.LOADING;
        payBtn = new Button(btnText);
        // A failed load is not retried by itself, so a dialog opened with no ad ready asks for one.
        if (!startAppAd.isReady()) loadNewAd();
        Buttons.setStoreButtons(payBtn,true);
        StackPane.setAlignment(payBtn, Pos.BOTTOM_LEFT);
        payBtn.setOnAction(event -> {
            // The ad is shown on the Android UI thread. Tapping while no ad is ready does nothing,
            // and after showing an ad the next load starts at once so another can be ready for a
            // later tap.
            FXActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (startAppAd.isReady()) {
                        startAppAd.showAd();
                        loadNewAd();
                    }
                }
            });
        });

        String noText = Custom.NO;
        backBtn = new Button(noText);
        Buttons.setStoreButtons(backBtn,true);
        StackPane.setAlignment(backBtn, Pos.BOTTOM_RIGHT);
        backBtn.setOnAction(event -> {
            goBack();
        });

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;");
        // The dialog is 95% of the screen width and two fifths of its height; for example, a 1080
        // by 1920 screen gives a 1026 by 768 panel.
        mainPane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        mainPane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        mainPane.setMinHeight(Custom.SCREEN_HEIGHT*2/5);
        mainPane.setMaxHeight(Custom.SCREEN_HEIGHT*2/5);
        mainPane.setBorder(new Border(new BorderStroke[]{new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(5))}));
        mainPane.getChildren().addAll(message,payBtn,backBtn);
        mainPane.setPadding(new Insets(10,10,10,10));
        StackPane.setAlignment(mainPane, Pos.CENTER);

        // This full-size pane sits behind the dialog and hides the screen beneath it; goBack
        // removes it together with the dialog.
        backPane = new StackPane();
        backPane.getChildren().add(mainPane);
        backPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        getRoot().getChildren().add(backPane);
    }

    /**
     * Adding the panel is queued with runLater, but the three-second timer starts right away. When
     * the timer ends it removes the panel and also closes the whole unlock dialog through goBack.
     */
    public static void message(String text, StackPane pane) {
        Label warningL = new Label(text);
        Labels.setLabelStyle(warningL, Custom.TEXT_SIZE_LARGER, true);
        StackPane warningPane = new StackPane();
        warningPane.getChildren().add(warningL);
        warningPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;");
        warningPane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
        warningPane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
        warningPane.setMinHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        warningPane.setMaxHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        warningPane.setBorder(new Border(new BorderStroke[]{new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(5))}));
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                pane.getChildren().add(warningPane);
            }
        });

        PauseTransition pause = new PauseTransition(Duration.millis(3000));
        pause.setOnFinished(event -> {
            pane.getChildren().remove(warningPane);
            goBack();
        });
        pause.play();
    }

    /**
     * Resetting the level to 0 means a later video completion unlocks nothing. Both difficulty
     * screens refresh their labels so they show the new lock state.
     */
    private static void goBack() {
        levelToUnlock = 0;
        DifficultyStore.refreshLabels();
        Difficulty.refreshLabels();
        getRoot().getChildren().remove(backPane);
    }

    /**
     * Assumes the scene root is a Pane; any other root type makes this cast fail.
     */
    private static Pane getRoot() {
        return (Pane) MainApp.stage.getScene().getRoot();
    }

    public static StartAppAd getAd() {
        return startAppAd;
    }

    public static void initialiseVideoAds() {
        StartAppSDK.init(FXActivity.getInstance(), "YOUR_STARTAPP_APP_ID", true);
        startAppAd =  new StartAppAd(FXActivity.getInstance());
        loadNewAd();
    }

    private static void loadNewAd() {
        // The video listener is registered again on every load request, alongside the load's event
        // listener.
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, eventListener);
        startAppAd.setVideoListener(adListener);
    }

    /**
     * Only updates the Yes button's text once a load succeeds or fails; it does not show the ad.
     */
    private static AdEventListener eventListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (payBtn != null) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            payBtn.setText(Custom.YES);
                        }
                    });
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                if (payBtn != null) {
                    Platform.runLater(new Runnable() {
                        @Override
                        public void run() {
                            payBtn.setText(Custom.CD_NOT_SUPPORTED_TITLE);
                        }
                    });
                }
            }
        };

    // Rewards the user once the rewarded video has been watched to the end
    private static VideoListener adListener = new VideoListener() {
        @Override
        public void onVideoCompleted() {
            // Ad callbacks may come on another thread, so the unlock is posted to the JavaFX thread.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    VideoAds.unlockDifficulty();
                }
            });
        }
    };

    /**
     * Level 2 or 3 records the unlock, selects that difficulty and shows a confirmation in the
     * dialog. Any other value, including 0 after goBack, does nothing and leaves the dialog as it
     * is.
     */
    static void unlockDifficulty() {
        if (levelToUnlock == 2) {
            Choices.setSecondShortUnlock();
            Choices.setDifficulty(2);
            String messageToShow = Custom.LEVEL_UNLOCKED;
            message(messageToShow, mainPane );
        }

        else if (levelToUnlock == 3) {
            Choices.setThirdShortUnlock();
            Choices.setDifficulty(3);
            message(Custom.getLv3ShortUnlocked(), mainPane);
        }
    }


}
