/*
 * Exercises the store: buying a power-up for points and redeeming a code, buying after the locked
 * hard-difficulty window was opened, and an interstitial ad at the end of a game. Points are set
 * directly before entering the store, and the ad test reads captured output to see when and how an
 * ad was shown.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.SeeWords;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;


import java.io.ByteArrayOutputStream;

import javafx.event.ActionEvent;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;


import javafxports.android.Phone;

import org.junit.Test;

public class StoreTest extends AppTest {

    @Test
    public void storeSellsPowerUpsForPointsAndRedeemsACode() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
        fx(() -> {
            // 500 points cover the 400-point power-up, leaving 100 and raising the half amount
            // from 10 to 20.
            Choices.setTotal(500);
            return null;
        });
        tap(() -> Custom.STORE_TEXT);
        tap(() -> Custom.POWER_UPS_STORE_TEXT);
        // The buy button's text is BUY_FOR, the formatted price and POINTS_LOWERCASE, each on its
        // own line.
        tap(() -> Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        tap(() -> Custom.YES);
        text(() -> Custom.PURCHASE_DONE);
        assertEquals(20, Choices.getHalfAmount());
        assertEquals(100, Choices.getTotal(-1));
        tap(() -> Custom.BACK_BUTTON_TEXT);
        tap(() -> Custom.OPTIONS_REDEEM_TEXT);
        TextField code = (TextField) waitFor(n -> n instanceof TextField);
        fx(() -> {
            code.setText("give_me_10");
            // The ActionEvent submits the field in the same way that pressing enter would.
            code.fireEvent(new ActionEvent());
            return null;
        });
        text(() -> Custom.LEVEL_UNLOCKED);
        // The code adds 10 more, to 30. Afterwards it is no longer available, even when spelt with
        // different letter case.
        assertEquals(30, Choices.getHalfAmount());
        assertFalse(Choices.codeIsAvailable("Give_Me_10"));
    }

    @Test
    public void aPurchaseStaysInTheStoreAfterTheHardWindowWasOpened() throws Exception {
        setUp("English", "Spanish");
        start();
        tap(() -> Custom.OPTIONS_TEXT);
        tap(() -> Custom.OPTIONS_DIFFICULTY_TEXT);
        // Tapping the locked hard level opens the window with the ad button before the store is
        // loaded.
        tap(() -> Custom.DIFF_3_TEXT + "\n" + Custom.LOCKED);
        text(() -> Custom.AD_BUTTON_MESSAGE);
        fx(() -> {
            Loader.load("PowerStore");
            return null;
        });
        // No points were set, so this purchase is refused with NOT_ENOUGH_POINTS.
        tap(() -> Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        tap(() -> Custom.YES);
        Labeled message = text(() -> Custom.NOT_ENOUGH_POINTS);
        // Waits until the message leaves the scene, then another 1.5 s, before checking that the
        // store pane is still the scene root.
        while (fx(() -> message.getScene() != null)) {
            Phone.idle(100);
        }
        Phone.idle(1500);
        assertTrue(fx(() -> MainApp.scene.getRoot() == PowerStore.mainPane));
    }

    @Test
    public void anInterstitialAdShowsWhenAGameEnds() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
        ByteArrayOutputStream out = capture();
        fx(() -> {
            Choices.setTopic("Animals Random");
            WordLists.setListChosen();
            Loader.load("SeeWords");
            return null;
        });
        text(() -> Custom.NEXT_BUTTON_TEXT);
        // Taps Next until an ad is printed or the game pane is left, whichever comes first.
        while (!out.toString().contains("Ad shown") && fx(() -> MainApp.scene.getRoot() == SeeWords.mainPane)) {
            tap(() -> Custom.NEXT_BUTTON_TEXT);
        }
        text(() -> Custom.SEE_WORDS_END);
        assertTrue(out.toString().contains("Ad shown: AUTOMATIC"));
    }
}
