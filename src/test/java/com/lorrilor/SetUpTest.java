/*
 * Walks the first-run set-up screens: picking the native and then the learnt language, choosing an
 * accent, and leaving to the intro menu by registering or playing offline. Tests change the device
 * locale or the phone.voices property before start(). label() reads the expected text straight
 * from the native language's Labels.properties asset.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import javafx.scene.layout.GridPane;

import javafxports.android.FXActivity;

import org.junit.Test;

public class SetUpTest extends AppTest {

    @Test // texts guessed from the country, native then learnt then accent, labels follow the native language
    public void languagesAndAccentAreChosenAndLabelsFollowTheNativeLanguage() throws Exception {
        Resources res = FXActivity.getInstance().getResources();
        // A copy of the current configuration with a Spain locale is applied before start, so the
        // first prompt is expected in Spanish.
        Configuration spain = new Configuration(res.getConfiguration());
        spain.setLocale(new Locale("es", "ES"));
        res.updateConfiguration(spain, res.getDisplayMetrics());
        start();
        assertEquals(label("Spanish", "NATIVE_LANGUAGE"), text(() -> Custom.NATIVE_LANGUAGE).getText());
        pick("Russian", "English");
        tap(() -> Custom.getAccentName("en_GB"));
        // After Russian is picked as the native language, the register button is expected to carry
        // the Russian label.
        assertEquals(label("Russian", "INIT_REG_BTN_TEXT"), text(() -> Custom.INIT_REG_BTN_TEXT).getText());
        // The en_GB accent is expected to be stored as GB for English.
        assertEquals("Russian English GB", Choices.getOrgLanguage() + " " + Choices.getNewLanguage() + " "
                + Choices.getAccent("English"));
    }

    @Test // register, then the invitation window, skipped to the intro menu
    public void registeringLeadsThroughTheInvitationToIntroMenu() throws Exception {
        start();
        pick("English", "Russian");
        tap(() -> Custom.INIT_REG_BTN_TEXT);
        enter("Ann", "secret");
        text(() -> Custom.USER_CREATED_SUCCESS);
        tap(() -> "OK");
        text(() -> Custom.INVITE_MESSAGE);
        tap(() -> Custom.SKIP);
        text(() -> Custom.START_TEXT);
        assertEquals("Ann", Choices.getUsersName());
    }

    @Test // going on offline leads to the intro menu
    public void playingOfflineLeadsToIntroMenu() throws Exception {
        start();
        pick("English", "Russian");
        tap(() -> Custom.INIT_OFFLINE_BTN_TEXT);
        tap(() -> "OK");
        text(() -> Custom.START_TEXT);
        assertTrue(Choices.getLangInitialised());
    }

    @Test // a start screen shown again asks for the native language first and lays accents from the first cell
    public void aStartScreenShownAgainBeginsAnew() throws Exception {
        start();
        pick("Russian", "English");
        text(() -> Custom.ACCENT_CHOICE);
        fx(() -> {
            StartScreen.showStart();
            return null;
        });
        pick("Russian", "English");
        // Row 0 for the US accent's container shows that the accent grid is laid out from the
        // first cell again after the second showing.
        assertEquals(Integer.valueOf(0), GridPane.getRowIndex(text(() -> Custom.getAccentName("en_US")).getParent()));
    }

    @Test // with one English voice, speech input takes its country
    public void theOnlyEnglishVoiceSetsTheInputLanguage() throws Exception {
        // Only one English voice is offered, so the input language is expected to take its
        // country, GB. The property is cleared in finally so it does not stay set for later tests.
        System.setProperty("phone.voices", "en_GB,ru_RU");
        try {
            start();
            pick("Russian", "English");
            text(() -> Custom.INIT_REG_BTN_TEXT);
            assertEquals("GB", Choices.getInputLanguage());
        } finally {
            System.clearProperty("phone.voices");
        }
    }

    private void pick(String native_, String learnt) throws Exception {
        // Waiting for the foreign-language prompt between taps makes the second tap land on the
        // learnt-language screen.
        tap(() -> Custom.getLanguageName(native_));
        text(() -> Custom.FOREIGN_LANGUAGE);
        tap(() -> Custom.getLanguageName(learnt));
    }

    private static String label(String language, String key) throws Exception {
        Properties p = new Properties();
        // Loaded through a UTF-8 reader because Properties.load on a raw stream reads ISO-8859-1.
        p.load(new InputStreamReader(FXActivity.getInstance().getAssets().open(language + "/Labels.properties"),
                StandardCharsets.UTF_8));
        // A missing key gives null, which fails against the shown text.
        return p.getProperty(key);
    }
}
