/*
 * Checks the Options menu. Picking a language pair and an accent changes the stored choices, and
 * locked difficulty levels open through the share button and through watching an ad. Each test
 * sets up a phone, starts the app and reaches its option through two taps.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.util.function.Supplier;

import javafx.event.Event;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.Test;

public class DifficultyTest extends AppTest {

    @Test
    public void languageOptionsChangeThePairAndAccent() throws Exception {
        setUp("English", "French");
        start();
        options(() -> Custom.OPTIONS_LANG_TEXT);
        // Tapping the native language opens the foreign list. Choosing Spanish then asks for an
        // accent, and es_ES stores only its country part, ES.
        tap(() -> Custom.getLanguageName("English"));
        text(() -> Custom.FOREIGN_LANGUAGE);
        tap(() -> Custom.getLanguageName("Spanish"));
        tap(() -> Custom.getAccentName("es_ES"));
        text(() -> Custom.OPTIONS_SOCIAL_TEXT);
        assertEquals("Spanish", Choices.getNewLanguage());
        assertEquals("ES", Choices.getAccent("Spanish"));
    }

    @Test
    public void levelsUnlockByShareAndByVideo() throws Exception {
        setUp("English", "Spanish");
        start();
        options(() -> Custom.OPTIONS_DIFFICULTY_TEXT);
        // A locked level's button shows its name and LOCKED on two lines.
        tap(() -> Custom.DIFF_2_TEXT + "\n" + Custom.LOCKED);
        tap(() -> Custom.LIKE_BUTTON_MESSAGE);
        text(() -> Custom.LEVEL_UNLOCKED);
        // Escape closes the unlock notice; tapping the same button again then selects level 2.
        fx(() -> {
            Event.fireEvent(MainApp.scene, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ESCAPE,
                    false, false, false, false));
            return null;
        });
        tap(() -> Custom.DIFF_2_TEXT + "\n" + Custom.LOCKED);
        assertEquals(2, Choices.getDifficulty());
        tap(() -> Custom.DIFF_3_TEXT + "\n" + Custom.LOCKED);
        tap(() -> Custom.AD_BUTTON_MESSAGE);
        tap(() -> Custom.YES);
        text(Custom::getLv3ShortUnlocked);
        assertEquals(3, Choices.getDifficulty());
        // The unlock of level 3 by ad is tied to a game day, so it is checked for the current one.
        assertTrue(Choices.isThirdShortUnlocked(Choices.getGameDay()));
    }

    private void options(Supplier<String> item) throws Exception {
        tap(() -> Custom.OPTIONS_TEXT);
        tap(item);
    }
}
