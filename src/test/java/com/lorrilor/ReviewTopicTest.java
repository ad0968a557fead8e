/*
 * Drives the topic review screen. The tests check that stored best scores and learnt-word counts
 * are shown, that the learnt-words window comes first and can share, and that each mode button
 * opens its own game. Each test sets its state through Choices before review() loads the screen.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.io.ByteArrayOutputStream;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.junit.Test;

public class ReviewTopicTest extends AppTest {

    static final String TOPIC = GameModesTest.TOPIC;

    @Test
    public void reviewShowsBestScoresAndWordsLearntAndStartsTheTopic() throws Exception {
        openTopic("Spanish", TOPIC);
        Choices.setScore(TOPIC, 3, 70);
        // Marks word row 4 learnt in all six modes, which is expected to show as 1/27 below.
        learnWord();
        // Turned off so the review opens directly, not through the learnt-words window used in the
        // next test.
        Choices.setLearntWindowNeeded(false);
        review();
        Node score = text(() -> "70");
        Node spelling = text(() -> Custom.MODE_LABEL[4]);
        // The score label sits inside a container, so its parent's row is compared with the row of
        // MODE_LABEL[4] to check that the 70 is on that mode's line.
        assertEquals(GridPane.getRowIndex(spelling), GridPane.getRowIndex(score.getParent()));
        text(() -> "1/27");
        tap(() -> Custom.START_BUTTON_TEXT);
        text(() -> Custom.NEW_LANGUAGE);
    }

    @Test
    public void wordsLearntWindowSharesAndLeadsToTheReview() throws Exception {
        ByteArrayOutputStream out = capture();
        openTopic("Spanish", TOPIC);
        learnWord();
        review();
        text(Custom::getShortLearnt);
        // Row 4, column 1 of the chosen list is the word marked in learnWord(), expected by name
        // in the window.
        text(() -> WordLists.getListChosen()[4][1]);
        tap(() -> Custom.SHARE_BTN_TEXT);
        // Sharing is checked only through captured output, which must show a SEND intent aimed at
        // the expected package.
        assertTrue(out.toString().contains("Activity started: Intent { act=android.intent.action.SEND")
                && out.toString().contains("com.facebook.katana"));
        tap(() -> Custom.CONTINUE);
        text(() -> Custom.SCORE_HISTORY);
        // Continuing to the review is expected to reset the short-term learnt count to zero.
        assertEquals(0, Choices.getShortWordsLearnt());
    }

    @Test
    public void eachModeButtonStartsItsGame() throws Exception {
        openTopic("Spanish", TOPIC);
        // Buttons carry MODE_LABEL[1] to MODE_LABEL[6], and their games open with HELPER_TEXT[0]
        // to HELPER_TEXT[5], so label mode + 1 pairs with helper mode.
        for (int i = 0; i < 6; i++) {
            // The lambdas below need an effectively final copy of the loop index.
            int mode = i;
            review();
            tap(mode(mode + 1));
            text(() -> Custom.HELPER_TEXT[mode]);
        }
    }

    @Test
    public void comprehensionNeedsAVoiceForTheLanguage() throws Exception {
        openTopic("Korean", TOPIC);
        Choices.setListeningDisabled(true);
        review();
        tap(mode(1));
        text(() -> Custom.CD_NOT_SUPPORTED_MESSAGE);
    }

    private void learnWord() {
        for (int mode = 1; mode <= 6; mode++) {
            Choices.setWordLearnt(TOPIC, 4, mode);
        }
    }

    private void review() throws Exception {
        fx(() -> {
            Loader.load("ReviewTopic");
            return null;
        });
    }

    /**
     * Matches a button whose graphic is a VBox with the mode's label as its second child; the
     * casts assume that layout.
     */
    private Node mode(int label) throws Exception {
        return waitFor(n -> n instanceof Button && ((Button) n).getGraphic() instanceof VBox && Custom.MODE_LABEL[label]
                .equals(((Labeled) ((VBox) ((Button) n).getGraphic()).getChildren().get(1)).getText()));
    }
}
