/*
 * Checks buying difficulty levels in the store, with points and with money. Points unlock level 2
 * only when the total reaches its price, and they leave the total untouched once the level is
 * open. The money path is first cancelled, then completed by handing the activity a successful
 * result. A separate test checks that level 2's money button asks the store for level 2. Each test
 * starts the app on a set-up phone and walks to the difficulty store.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Set;

import javafxports.android.FXActivity;
import javafxports.android.Phone;

import org.junit.Test;

public class PaymentRulesTest extends AppTest {

    @Test // points enough / too few, already unlocked
    public void pointsUnlockOnlyWhenEnoughAndNeverTwice() throws Exception {
        // 1999 is one short of the 2000-point price on the button, so YES must fail.
        difficultyStore(1999);
        buyLevelTwoForPoints();
        tap(() -> Custom.YES);
        text(() -> Custom.NOT_ENOUGH_POINTS);
        assertFalse(Choices.getIsSecondUnlocked());
        Phone.idle(2000);
        // Adding 1 brings the total to 2000, exactly the price, which must be enough and leave 0.
        fx(() -> {
            Choices.setTotal(1);
            return null;
        });
        buyLevelTwoForPoints();
        tap(() -> Custom.YES);
        text(() -> Custom.PURCHASE_DONE);
        assertTrue(Choices.getIsSecondUnlocked());
        assertEquals(0, Choices.getTotal(-1));
        Phone.idle(2000);
        buyLevelTwoForPoints();
        text(() -> Custom.ALREADY_UNLOCKED);
        assertEquals(0, Choices.getTotal(-1));
    }

    @Test // money purchase cancelled, then paid
    public void moneyUnlocksOnlyWhenPaid() throws Exception {
        difficultyStore(0);
        // Money buttons show a euro price on a second line, here 1.99 for level 3.
        tap(() -> Custom.BUY_FOR + "\n\u20ac" + 1.99);
        tap(() -> Custom.YES);
        text(() -> Custom.SOMETHING_WRONG);
        assertFalse(Choices.getIsThirdUnlocked());
        // onActivityResult is protected, so it is reached by reflection and made accessible, then
        // fed RESULT_OK with no data.
        Method answer = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        answer.setAccessible(true);
        answer.invoke(FXActivity.getInstance(), 170492, Activity.RESULT_OK, null);
        text(() -> Custom.PURCHASE_DONE);
        assertTrue(Choices.getIsThirdUnlocked());
        // The paid level is kept by its id in the Purchases_list set of the default preferences.
        assertEquals(Set.of("difficulty_3"), PreferenceManager.getDefaultSharedPreferences(FXActivity.getInstance())
                .getStringSet("Purchases_list", null));
    }

    @Test // the money button of level 2 asks the store for level 2
    public void levelTwoIsBoughtAsLevelTwo() throws Exception {
        setUp("English", "Spanish");
        start();
        tap(() -> Custom.OPTIONS_TEXT);
        tap(() -> Custom.OPTIONS_DIFFICULTY_TEXT);
        tap(() -> Custom.DIFF_2_TEXT + "\n" + Custom.LOCKED);
        // Capture starts only after the menus, so only the purchase's output is searched.
        ByteArrayOutputStream out = capture();
        tap(() -> Custom.BUY_FOR + "\n\u20ac" + 0.99);
        tap(() -> Custom.YES);
        text(() -> Custom.SOMETHING_WRONG);
        assertTrue(out.toString().contains("purchase of difficulty_2 cancelled"));
    }

    private void difficultyStore(int points) throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
        fx(() -> {
            Choices.setTotal(points);
            return null;
        });
        tap(() -> Custom.STORE_TEXT);
        tap(() -> Custom.OPTIONS_DIFFICULTY_TEXT);
    }

    private void buyLevelTwoForPoints() throws Exception {
        tap(() -> Custom.BUY_FOR + "\n" + Choices.sortLabel(2000) + "\n" + Custom.POINTS_LOWERCASE);
    }
}
