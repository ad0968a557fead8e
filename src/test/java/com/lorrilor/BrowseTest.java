/*
 * Drives the menus from IntroMenu into a topic and back. The tests cover the topic path through
 * Start, the See Words screen with its spoken pairs, a one-time help tip, Escape and Back handling
 * down to the quit pop-up, and the volume bar raised by a key. Every test starts on IntroMenu with
 * English as native and Spanish as the learnt language. Screens open either by taps or by calling
 * Loader on the JavaFX thread, and keys are fired as KEY_RELEASED events on the main scene.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Topic;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.control.Slider;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import javafxports.android.FXActivity;

import org.junit.Before;
import org.junit.Test;

public class BrowseTest extends AppTest {

    @Before
    public void introMenu() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
    }

    @Test // Start, a level's broad topic, a topic: See Words the first time, the review after
    public void aTopicOpensSeeWordsFirstThenItsReview() throws Exception {
        tap(() -> Custom.START_TEXT);
        tap(() -> Custom.TOPIC_ANIMALS_NAME);
        tap(() -> Custom.TOPIC_ANIMALSBIRDS_NAME);
        text(() -> Custom.NEXT_BUTTON_TEXT);
        // Loading InnerSelect again returns to the topic list without restarting, so the second
        // tap on the same topic takes the already-seen path.
        fx(() -> {
            Loader.load("InnerSelect");
            return null;
        });
        tap(() -> Custom.TOPIC_ANIMALSBIRDS_NAME);
        text(() -> Custom.SCORE_HISTORY);
    }

    @Test // See Words shows every word in both languages and speaks it
    public void seeWordsShowsAndSpeaksEveryPair() throws Exception {
        // Capture starts before See Words opens, so the speech of the first word is recorded too.
        ByteArrayOutputStream out = capture();
        seeWords();
        // Each list row is keyed as native|learnt, the same form built from the screen below, so
        // the two sets compare directly.
        Set<String> rows = Arrays.stream(WordLists.getListChosen()).map(r -> r[0] + "|" + r[1])
                .collect(Collectors.toSet());
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < Choices.getWordCount(); i++) {
            // The first pair is shown on opening; only later pairs need Next.
            if (i > 0) {
                tap(() -> Custom.NEXT_BUTTON_TEXT);
            }
            String learnt = under(() -> Custom.NEW_LANGUAGE);
            seen.add(under(() -> Custom.ORG_LANGUAGE) + "|" + learnt);
            // Speech is printed as a line that ends in "): " and the word, the part before ")"
            // holding the accent, as in "Speaks (es_US): ".
            assertTrue(learnt, out.toString().contains("): " + learnt + System.lineSeparator()));
        }
        assertTrue(rows.containsAll(seen));
        // With containsAll, an equal size means every shown pair was a distinct row of the list
        // and no pair repeated within the word count.
        assertEquals(Choices.getWordCount(), seen.size());
    }

    @Test // a help tip is shown the first time only
    public void aHelpTipIsShownOnce() throws Exception {
        tap(() -> Custom.PROGRESS_TITLE);
        text(() -> Custom.HELPER_TEXT[7]);
        tap(() -> "OK");
        key(KeyCode.ESCAPE);
        text(() -> Custom.START_TEXT);
        tap(() -> Custom.PROGRESS_TITLE);
        // PNAME proves the progress screen itself opened, so the missing tip is not just a screen
        // that failed to load.
        text(() -> Custom.PNAME);
        assertFalse(shown(Custom.HELPER_TEXT[7]));
    }

    @Test // the in-game back window, Escape on each screen back to the quit pop-up
    public void backAndEscapeLeadBackToTheQuitPopUp() throws Exception {
        seeWords();
        tap(() -> Custom.BACK_BUTTON_TEXT);
        // Cancel closes the back window but stays on See Words.
        tap(() -> Custom.CANCEL);
        assertFalse(shown(Custom.QUIT_MESSAGE));
        // From See Words the first Escape raises the quit message and the second leaves to the
        // topic's review. Each later one climbs a level: topics, level select, IntroMenu. On
        // IntroMenu Escape asks to quit, and No keeps the app open.
        key(KeyCode.ESCAPE);
        text(() -> Custom.QUIT_MESSAGE);
        key(KeyCode.ESCAPE);
        text(() -> Custom.SCORE_HISTORY);
        key(KeyCode.ESCAPE);
        text(() -> Custom.TOPIC_ANIMALS_NAME);
        key(KeyCode.ESCAPE);
        text(() -> Custom.LEVEL_SELECT_TEXT);
        key(KeyCode.ESCAPE);
        text(() -> Custom.START_TEXT);
        key(KeyCode.ESCAPE);
        tap(() -> Custom.NO);
        assertFalse(shown(Custom.QUIT_MESSAGE));
    }

    @Test // a volume key shows the volume bar, which sets the volume
    public void aVolumeKeyShowsTheVolumeBar() throws Exception {
        AudioManager audio = (AudioManager) FXActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // The volume key is sent as KeyCode.UNDEFINED. The bar must open at the volume of 4 set
        // above, and moving it to 9 must reach the music stream.
        key(KeyCode.UNDEFINED);
        Slider bar = (Slider) waitFor(n -> n instanceof Slider);
        assertEquals(4, bar.getValue(), 0);
        fx(() -> {
            bar.setValue(9);
            return null;
        });
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private void seeWords() throws Exception {
        fx(() -> {
            // The topic is set before setListChosen reads the words, and SeeWords is then loaded
            // directly, skipping the menus.
            Topic.setTopicSelected("Animals");
            Choices.setTopic("Animals Birds");
            WordLists.setListChosen();
            Loader.load("SeeWords");
            return null;
        });
        text(() -> Custom.NEXT_BUTTON_TEXT);
    }

    /** The word under a heading of See Words. */
    private String under(Supplier<String> heading) throws Exception {
        Node top = text(heading);
        // The word is taken as the second child of the heading's parent, so a heading and its word
        // must share one parent.
        return fx(() -> ((Labeled) top.getParent().getChildrenUnmodifiable().get(1)).getText());
    }

    private void key(KeyCode code) throws Exception {
        fx(() -> {
            // Only a release is fired, with empty character and text, at the scene itself.
            Event.fireEvent(MainApp.scene, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", code, false, false, false,
                    false));
            return null;
        });
    }

    private boolean shown(String text) throws Exception {
        // Checks once with no waiting whether any node with the label style class has exactly this
        // text, so it suits asserting that something is absent.
        return fx(() -> MainApp.scene.getRoot().lookupAll(".label").stream()
                .anyMatch(n -> text.equals(((Labeled) n).getText())));
    }
}
