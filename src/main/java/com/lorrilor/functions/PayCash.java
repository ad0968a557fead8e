/*
 * Shows a yes/no overlay for a paid item and drives the in-app purchase through IabHelper.
 * setPayCashWindow creates a fresh helper and lays the overlay over the current root. The yes
 * button installs the activity-result handler, makes a new session id and launches the purchase
 * flow. The result listener records the purchase, consumes repeatable items and shows a timed
 * message. The message's timer then calls goBack, which clears the chosen item, disposes the
 * helper, refreshes the store labels and removes the overlay. All state is static, so one payment
 * window at a time is assumed.
 */
package com.lorrilor.functions;

import android.util.Log;

import com.lorrilor.Difficulty;
import com.lorrilor.DifficultyStore;
import com.lorrilor.MainApp;
import com.lorrilor.PowerStore;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.util.IabHelper;
import com.lorrilor.util.IabResult;
import com.lorrilor.util.Purchase;

import java.math.BigInteger;
import java.security.SecureRandom;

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
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

import javafxports.android.FXActivity;

public class PayCash {
    /**
     * The controls and panes of the current overlay. They are rebuilt by each setPayCashWindow
     * call and read by the listeners and by goBack.
     */
    private static Button backBtn, payBtn;

    private static Label message;
    private static StackPane mainPane, backPane;

    /**
     * Is null until setHelper runs, and closeHelper sets it back to null after disposing it.
     */
    public static IabHelper mHelper = null;

    /**
     * A random token made for each purchase attempt and passed as the last argument of
     * launchPurchaseFlow.
     */
    private static String sessionId;
    private static SecureRandom random;

    /**
     * The sku is captured by the yes button's handler. The helper is created here, before the user
     * confirms, so its setup can run while the dialog is shown.
     */
    public static void setPayCashWindow(final String sku) {
        setHelper();

        String text = Custom.PAY_PTS_MESSAGE;

        message = new Label(text);
        Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
        StackPane.setAlignment(message, Pos.CENTER);

        payBtn = new Button(Custom.YES);
        Buttons.setStoreLargerButtons(payBtn, true);
        StackPane.setAlignment(payBtn, Pos.BOTTOM_LEFT);
        payBtn.setOnAction(event -> {
            // The handler is installed before launching, so that the activity result of the
            // purchase flow reaches mHelper.
            setHandler();
            setSessionId();
            // 170492 is the request code for the launched flow. The listener runs with the
            // outcome.
            mHelper.launchPurchaseFlow(
                    FXActivity.getInstance(), sku, 170492, mPurchaseFinishedListener, PayCash.getSessionId()
            );
        });

        backBtn = new Button(Custom.NO);
        Buttons.setStoreLargerButtons(backBtn, true);
        StackPane.setAlignment(backBtn, Pos.BOTTOM_RIGHT);
        backBtn.setOnAction(event -> goBack());

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);" +
                "-fx-background-radius: 30;");
        // The card is pinned to 95% of the screen width and 40% of its height. For a 1080×1920
        // screen that is 1026 by 768.
        mainPane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
        mainPane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
        mainPane.setMinHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        mainPane.setMaxHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        mainPane.setBorder(new Border(
                new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,
                        new CornerRadii(30), new BorderWidths(5)
                )));
        mainPane.getChildren().addAll(message, payBtn, backBtn);
        mainPane.setPadding(new Insets(10, 10, 10, 10));

        StackPane.setAlignment(mainPane, Pos.CENTER);

        backPane = new StackPane();
        backPane.getChildren().add(mainPane);
        backPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");

        // The overlay is added on top of the current screen rather than replacing the root, so
        // goBack only has to remove backPane.
        getRoot().getChildren().add(backPane);
    }

    private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            // UI updates are posted with Platform.runLater so that they run on the JavaFX
            // application thread.
            if (result.isFailure()) {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        message(Custom.SOMETHING_WRONG, mainPane);
                    }
                });
            } else {
                // The purchase is recorded before any consume call, so it is saved even if
                // consuming fails.
                Purchases.recordPurchase(info.getSku());

                // Consumable items are consumed so they can be bought again
                if(info.getSku().equals("flash_x50") || info.getSku().equals("half_x50") ||
                        info.getSku().equals("reveal_x50") || info.getSku().equals("scramble_x50") ||
                        info.getSku().equals("ultimate_bundle")) {
                    mHelper.consumeAsync(info, mConsumeFinishedListener);
                }

                // Grants the chosen item in the app for every successful purchase, consumable or
                // not.
                Choices.buyItem();

                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        message(Custom.PURCHASE_DONE, mainPane);
                    }
                });
                // The helper is disposed right after a success. The message's timed goBack calls
                // closeHelper again, which is harmless because closeHelper checks for null.
                closeHelper();
            }
        }
    };

    private static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // A successful consume is only logged, while a failure shows the error message and,
            // through its timer, closes the window.
            if (result.isSuccess()) {
                Log.d("Consumption", "Consumption successful");
            } else {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        message(Custom.SOMETHING_WRONG, mainPane);
                    }
                });
            }
        }
    };

    /**
     * Lays a message card the same size as the dialog over the given pane. After 1500 ms the timer
     * removes the card and calls goBack, so every message also closes the whole payment window.
     */
    public static void message(String text, final StackPane pane) {
        Label errorL = new Label(text);
        Labels.setLabelStyle(errorL, Custom.TEXT_SIZE_LARGER, true);
        errorL.setTextAlignment(TextAlignment.CENTER);

        final StackPane newPane = new StackPane();
        newPane.getChildren().add(errorL);
        newPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);" +
                "-fx-background-radius: 30;");
        newPane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
        newPane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
        newPane.setMinHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        newPane.setMaxHeight(Custom.SCREEN_HEIGHT * 2 / 5);
        newPane.setBorder(new Border(
                new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,
                        new CornerRadii(30), new BorderWidths(5))));

        pane.getChildren().add(newPane);

        PauseTransition f = new PauseTransition(Duration.millis(1500L));
        f.setOnFinished(e -> {
            pane.getChildren().remove(newPane);
            goBack();
        });
        f.play();
    }

    private static void goBack() {
        // Clears the chosen item, disposes the helper and refreshes the labels of the three store
        // screens so they show any new balance before the overlay is removed.
        Choices.resetItemBeingBought();
        closeHelper();
        Difficulty.refreshLabels();
        DifficultyStore.refreshLabels();
        PowerStore.refreshLabels();

        getRoot().getChildren().remove(backPane);
    }

    private static void setSessionId() {
        random = new SecureRandom();
        // A 130-bit random number shown in base 32, which gives at most 26 digits, since each
        // digit covers 5 bits.
        sessionId = new BigInteger(130, random).toString(32);
    }

    public static String getSessionId() {
        return sessionId;
    }

    private static void setHandler() {
        FXActivity.getInstance().setOnActivityResultHandler(
                (requestCode, resultCode, data) -> {
                    // Every activity result is forwarded to mHelper, and the log line is written
                    // only when mHelper reports that it handled the result.
                    if(mHelper.handleActivityResult(requestCode, resultCode, data)) {
                        Log.d("ActivityHandler", "onActivityResult handled by IABUtil.");
                    }
                }
        );
    }

    public static void setHelper() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // A new helper replaces the field on each call. The previous one is only disposed if
        // closeHelper ran before this.
        mHelper = new IabHelper(FXActivity.getInstance(), base64EncodedPublicKey);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                // A setup failure is only logged. The dialog is still shown, and the yes button
                // uses this helper anyway.
                if (!result.isSuccess()) {
                    Log.d("mHelperSetup", "mHelper load failed!");
                }
            }
        });
    }

    public static void closeHelper() {
        // Safe to call repeatedly: a second call finds null and only reassigns null.
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }

    /**
     * Returns the same scene root that Loader.getCurrentWindow casts to Pane.
     */
    private static Pane getRoot() { return (Pane) MainApp.stage.getScene().getRoot(); }
}
