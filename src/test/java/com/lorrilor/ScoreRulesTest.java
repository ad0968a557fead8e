/*
 * Checks the scoring rules: how many words each difficulty plays, how a raw score is scaled and
 * added to the colour points, which end message a raw score gets, what mistakes cost, and when a
 * word counts as learnt across modes. Unit-style tests call Choices, WordLists and Randomize
 * directly. Game tests open a topic, finish or play a mode, then read the stored score and points.
 * play() answers every word by tapping the button that holds the expected word, and waits while
 * MainGame disables the buttons.
 */
package com.lorrilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.MainGame;
import com.lorrilor.game.functions.Randomize;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.control.Button;

import javafxports.android.Phone;

import org.junit.Test;

public class ScoreRulesTest extends AppTest {

    static final String TOPIC = GameModesTest.TOPIC;

    @Test
    public void aThirdOfTheTopicIsPlayedOnDifficulty1() {
        Choices.setTopic("Adjectives1");
        assertEquals(15, Choices.getWordCount());
    }

    @Test
    public void twoThirdsOfTheTopicArePlayedOnDifficulty2() {
        Choices.setTopic("Adjectives1");
        Choices.setDifficulty(2);
        assertEquals(31, Choices.getWordCount());
    }

    @Test // every row of a topic of more than 50 words is drawn, each with a colour
    public void theWholeTopicIsPlayedOnDifficulty3() {
        Choices.setTopic("Weather");
        Choices.setDifficulty(3);
        assertEquals(59, Choices.getWordCount());
        // The list and the counter are prepared before drawing, so that each getOrgWord call draws
        // a row of this list.
        WordLists.setListChosen();
        Randomize.setMode("OrgToNew");
        Randomize.resetCounter();
        Set<Integer> rows = new HashSet<>();
        // Drawing exactly 59 words and finding 59 distinct rows shows that no row repeats and none
        // is left out.
        for (int i = 0; i < 59; i++) {
            Randomize.getOrgWord();
            rows.add(Randomize.getOrgWordNumber());
            assertNotNull(WordLists.getColor());
        }
        assertEquals(59, rows.size());
    }

    @Test // more than sixty words completed before the learnt window are all listed
    public void moreThanSixtyCompletedWordsAreListed() {
        setUp("English", "Spanish");
        Choices.setDifficulty(3);
        for (String topic : new String[] {"Weather", "Adjectives1"}) {
            Choices.setTopic(topic);
            WordLists.setListChosen();
            // 40 words in each of two topics, each done in all six modes, gives 80 completed
            // words.
            for (int word = 0; word < 40; word++) {
                for (int mode = 1; mode <= 6; mode++) {
                    Choices.setWordLearnt(topic, word, mode);
                }
            }
        }
        assertEquals(80, Choices.getCompletedWordsList().length);
    }

    @Test
    public void onDifficulty2TwoThirdsCountAndOnlyTheGainIsAdded() throws Exception {
        openTopic("Spanish", TOPIC);
        Choices.setDifficulty(2);
        // With 40 already stored for mode 1, only the gain counts: 100 on difficulty 2 scales to
        // 66, and 66 - 40 = 26. The same 26 is expected from getYellow(-1), from the game day's
        // yellow and from getTotal(-2).
        Choices.setScore(TOPIC, 1, 40);
        finish("OrgToNew", 100);
        text(() -> Custom.SCORE + ": 100\n(66 " + Custom.IN_TOTAL + ")");
        assertEquals(66, Choices.getScore(TOPIC, 1));
        assertEquals(26, Choices.getYellow(-1));
        assertEquals(26, Choices.getYellow(Choices.getGameDay()));
        assertEquals(26, Choices.getTotal(-2));
    }

    @Test
    public void onDifficulty3TheScoreCountsInFull() throws Exception {
        openTopic("Spanish", TOPIC);
        Choices.setDifficulty(3);
        // MixedWordsGame is stored under mode 2 and adds green points. On difficulty 3 the 70 is
        // kept unscaled, so no bracketed total is shown.
        finish("MixedWordsGame", 70);
        text(() -> Custom.SCORE + ": 70");
        assertEquals(70, Choices.getScore(TOPIC, 2));
        assertEquals(70, Choices.getGreen(-1));
    }

    @Test
    public void aLowerScoreChangesNothing() throws Exception {
        openTopic("Spanish", TOPIC);
        // A stored 50 for mode 5 beats 100 scaled to 33 on this difficulty, so the score stays and
        // no purple or total points are added.
        Choices.setScore(TOPIC, 5, 50);
        finish("NewToOrg", 100);
        text(() -> Custom.MSG_1 + Custom.NEW_GAME_END);
        assertEquals(50, Choices.getScore(TOPIC, 5));
        assertEquals(0, Choices.getPurple(-1));
        assertEquals(0, Choices.getTotal(-1));
    }

    @Test
    public void scoresAreKeptPerLanguagePairAndPointsAreShared() throws Exception {
        openTopic("Spanish", TOPIC);
        finish("OrgToNew", 100);
        text(() -> Custom.MSG_1 + Custom.ORG_GAME_END);
        // A new language pair starts a fresh score table, so mode 1 reads 0 again.
        Choices.setNewLanguage("French");
        assertEquals(0, Choices.getScore(TOPIC, 1));
        // 99 scales to 33 for the new pair, and yellow holds 33 + 33 = 66 because points are
        // shared across pairs.
        finish("OrgToNew", 99);
        text(() -> Custom.MSG_2 + Custom.ORG_GAME_END);
        assertEquals(33, Choices.getScore(TOPIC, 1));
        assertEquals(66, Choices.getYellow(-1));
    }

    @Test
    public void theMessageFollowsTheRawScore() throws Exception {
        openTopic("Spanish", TOPIC);
        // The boundaries tested: MSG_2 starts at 80, MSG_3 at 79, MSG_5 covers 21 and 20, and at
        // 20 the mode ending is dropped.
        int[] scores = {100, 80, 79, 40, 21, 20, 0};
        String end = Custom.PRONUNCIATION_END;
        String[] messages = {Custom.MSG_1 + end, Custom.MSG_2 + end, Custom.MSG_3 + end, Custom.MSG_4 + end,
                Custom.MSG_5 + end, Custom.MSG_5, Custom.MSG_6};
        for (int i = 0; i < scores.length; i++) {
            int shown = i;
            finish("Pronunciation", scores[i]);
            text(() -> messages[shown]);
        }
    }

    @Test
    public void aMistakeCostsItsShareAndTheWordIsNotLearntInThatMode() throws Exception {
        openTopic("Spanish", TOPIC);
        int first = startMultipleChoice();
        // One wrong tap, then every word is answered correctly: the raw score falls from 100 to 89
        // (29 in total). The first word stays unlearnt in mode 2, while the last word answered is
        // learnt.
        tap(wrong());
        play();
        text(() -> Custom.SCORE + ": 89\n(29 " + Custom.IN_TOTAL + ")");
        assertFalse(Choices.getWordLearnt(TOPIC, first, 2));
        assertTrue(Choices.getWordLearnt(TOPIC, Randomize.getOrgWordNumber(), 2));
    }

    @Test
    public void mistakesBeyondTheWordCountCostNothingMore() throws Exception {
        openTopic("Spanish", TOPIC);
        startMultipleChoice();
        Node wrong = wrong();
        // Taps wrong one more time than the word count. The score is expected to stop at 1 raw and
        // 0 in total.
        for (int i = 0; i <= Choices.getWordCount(); i++) {
            tap(wrong);
        }
        play();
        text(() -> Custom.SCORE + ": 1\n(0 " + Custom.IN_TOTAL + ")");
    }

    @Test
    public void aWordIsLearntOnceEverySixModesAreDone() {
        // Modes 1 to 5 leave the word incomplete. Mode 6 completes it, adds 1 to the session, day
        // and overall counts, and requests the learnt window.
        learn(1, 2, 3, 4, 5);
        assertEquals(0, Choices.getWordsCompleted(TOPIC));
        learn(6);
        assertEquals(1, Choices.getWordsCompleted(TOPIC));
        assertEquals(1, Choices.getShortWordsLearnt());
        assertEquals(1, Choices.getDayWordsLearnt());
        assertEquals(1, Choices.getOverallWordsLearnt());
        assertArrayEquals(new String[] {WordLists.getListChosen()[4][1]}, Choices.getCompletedWordsList());
        assertTrue(Choices.getLearntWindowNeeded());
    }

    @Test
    public void withListeningOffFiveModesAreEnough() {
        // With listening disabled, mode 1 is not needed, so modes 2 to 6 complete the word.
        Choices.setListeningDisabled(true);
        learn(2, 3, 4, 5, 6);
        assertEquals(1, Choices.getWordsCompleted(TOPIC));
    }

    @Test
    public void aWordLearntAgainIsCountedOnce() {
        learn(1, 2, 3, 4, 5, 6);
        // Learning a mode again for a completed word adds to neither the overall count nor the
        // completed list.
        learn(3);
        assertEquals(1, Choices.getOverallWordsLearnt());
        assertEquals(1, Choices.getCompletedWordsList().length);
    }

    @Test
    public void aNewStartClearsOnlyTheSessionCount() throws Exception {
        learn(1, 2, 3, 4, 5, 6);
        // Opening a topic clears the session count and the completed list but keeps the day and
        // overall counts.
        openTopic("Spanish", TOPIC);
        assertEquals(0, Choices.getShortWordsLearnt());
        assertEquals(0, Choices.getCompletedWordsList().length);
        assertEquals(1, Choices.getDayWordsLearnt());
        assertEquals(1, Choices.getOverallWordsLearnt());
    }

    private void learn(int... modes) {
        // The topic and list are set first so that row 4 refers to the chosen list; every call
        // marks that same word.
        Choices.setTopic(TOPIC);
        WordLists.setListChosen();
        for (int mode : modes) {
            Choices.setWordLearnt(TOPIC, 4, mode);
        }
    }

    private int startMultipleChoice() throws Exception {
        fx(() -> {
            Loader.setMainGameMode("OrgToNew");
            Loader.load("MainGame");
            return null;
        });
        text(() -> Custom.HALF_POWER_TEXT);
        // Returns the row of the first word asked, read once the power-up text shows that the game
        // is up.
        return Randomize.getOrgWordNumber();
    }

    private Node wrong() throws Exception {
        // A wrong answer is a button whose text is a column-1 word of the list other than the
        // expected new word, so buttons that are not answers are never matched.
        return waitFor(n -> n instanceof Button && !((Button) n).getText().equals(Randomize.getNewWord())
                && Arrays.stream(WordLists.getListChosen()).anyMatch(row -> row[1].equals(((Button) n).getText())));
    }

    private void play() throws Exception {
        // Taps once per word in the count, polling every 50 ms while MainGame keeps the buttons
        // disabled.
        for (int i = Choices.getWordCount(); i > 0; i--) {
            while (MainGame.getDisableBtn()) {
                Phone.idle(50);
            }
            tap(waitFor(n -> n instanceof Button && ((Button) n).getText().equals(Randomize.getNewWord())));
        }
    }
}
