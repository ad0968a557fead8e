/*
 * Covers the end-of-game screen: the stored score and colour points, the end message for each
 * mode, where Next, Restart, Quit and Challenge lead, and tips shown over it. Each test opens a
 * topic and finishes a mode with a given raw score. It then checks labels, the children of the
 * TaskFinished pane, or stored values.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.game.TaskFinished;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.util.Arrays;
import java.util.HashSet;

import javafx.scene.control.Labeled;

import org.junit.Test;

public class TaskFinishedTest extends AppTest {

    static final String TOPIC = GameModesTest.TOPIC;

    @Test
    public void scoreOnTheDifficultyIsStoredAndNextOpensTheNextMode() throws Exception {
        openTopic("Spanish", TOPIC);
        // HardcoreGame is stored under mode 3 and adds red points. 90 on the default difficulty
        // becomes 30 in the score, in red and in the total.
        finish("HardcoreGame", 90);
        text(() -> Custom.MSG_2 + Custom.HARDCORE_END);
        text(() -> Custom.SCORE + ": 90\n(30 " + Custom.IN_TOTAL + ")");
        assertEquals(30, Choices.getScore(TOPIC, 3));
        assertEquals(30, Choices.getRed(-1));
        assertEquals(30, Choices.getTotal(-1));
        // Next after this mode is expected to open the speaking prompt.
        tap(() -> Custom.NEXT_BUTTON_TEXT);
        text(() -> Custom.SAY_IT);
    }

    @Test
    public void nextFollowsTheOrderOfTheModes() throws Exception {
        openTopic("Spanish", TOPIC);
        // After OrgToNew, Pronunciation and Speaking, Next is expected to show HELPER_TEXT 2, 3
        // and 5 in turn.
        String[] modes = {"OrgToNew", "Pronunciation", "Speaking"};
        int[] helpers = {2, 3, 5};
        for (int i = 0; i < modes.length; i++) {
            int helper = helpers[i];
            finish(modes[i], 100);
            tap(() -> Custom.NEXT_BUTTON_TEXT);
            text(() -> Custom.HELPER_TEXT[helper]);
        }
    }

    @Test // two tips at once: OK closes its own
    public void okClosesItsOwnTipWhenTwoAreShown() throws Exception {
        openTopic("Spanish", TOPIC);
        // The loop runs 11 times, and with that many games played the finish is expected to show
        // two tips at once.
        for (int i = 0; i <= 10; i++) {
            Choices.increaseGamesPlayed();
        }
        finish("OrgToNew", 100);
        Labeled second = text(() -> Custom.HELPER_TEXT[6]);
        Labeled first = text(() -> Custom.HELPER_TEXT[9]);
        // The OK button is taken as the second child of the first tip's parent, and only that tip
        // may leave the scene.
        tap(first.getParent().getChildrenUnmodifiable().get(1));
        assertTrue(fx(() -> first.getScene() == null && second.getScene() != null));
    }

    @Test
    public void restartPlaysTheModeAgain() throws Exception {
        openTopic("Spanish", TOPIC);
        finish("Pronunciation", 50);
        // Restart after Pronunciation is expected to reopen a game showing HELPER_TEXT[0].
        tap(() -> Custom.RESTART_TEXT);
        text(() -> Custom.HELPER_TEXT[0]);
    }

    @Test
    public void matchEmUpLeadsToComprehension() throws Exception {
        openTopic("Spanish", TOPIC);
        // With a voice, Match 'Em Up ends with MIXED_WORDS_END, and Next opens comprehension at
        // HELPER_TEXT[0].
        finish("MixedWordsGame", 90);
        text(() -> Custom.MIXED_WORDS_END);
        tap(() -> Custom.NEXT_BUTTON_TEXT);
        text(() -> Custom.HELPER_TEXT[0]);
    }

    @Test
    public void matchEmUpSkipsComprehensionWithoutAVoice() throws Exception {
        openTopic("Korean", TOPIC);
        // With listening disabled, the end text drops pronunciation, and Next skips to
        // HELPER_TEXT[3].
        Choices.setListeningDisabled(true);
        finish("MixedWordsGame", 90);
        text(() -> Custom.MIXED_WORDS_END_NO_PRON);
        tap(() -> Custom.NEXT_BUTTON_TEXT);
        text(() -> Custom.HELPER_TEXT[3]);
    }

    @Test
    public void coolDownHasNoQuitAndLeadsToTheWordsLearnt() throws Exception {
        openTopic("Spanish", TOPIC);
        // Completing word 4 in every mode before the finish gives an end screen with no Back
        // button, whose Next shows the words learnt.
        for (int mode = 1; mode <= 6; mode++) {
            Choices.setWordLearnt(TOPIC, 4, mode);
        }
        finish("NewToOrg", 100);
        text(() -> Custom.MSG_1 + Custom.NEW_GAME_END);
        assertTrue(fx(() -> TaskFinished.mainPane.getChildren().stream()
                .noneMatch(n -> n instanceof Labeled && Custom.BACK_BUTTON_TEXT.equals(((Labeled) n).getText()))));
        tap(() -> Custom.NEXT_BUTTON_TEXT);
        text(Custom::getShortLearnt);
        text(() -> WordLists.getListChosen()[4][1]);
    }

    @Test
    public void seeWordsEndsWithoutScoreOrChallengeAndOffersMultipleChoice() throws Exception {
        openTopic("Spanish", TOPIC);
        // SeeWords adds no points and has no Challenge button; its own next button leads to
        // HELPER_TEXT[1].
        finish("SeeWords", 100);
        text(() -> Custom.SEE_WORDS_END);
        assertTrue(fx(() -> TaskFinished.mainPane.getChildren().stream()
                .noneMatch(n -> n instanceof Labeled && Custom.CHALLENGE_BUTTON_TEXT.equals(((Labeled) n).getText()))));
        assertEquals(0, Choices.getTotal(-1));
        tap(() -> Custom.SEE_WORDS_NEXT);
        text(() -> Custom.HELPER_TEXT[1]);
    }

    @Test
    public void quitAsksAndGoesBackToTheTopic() throws Exception {
        openTopic("Spanish", TOPIC);
        finish("OrgToNew", 100);
        // Back asks first, and confirming Quit returns to the topic's score history.
        tap(() -> Custom.BACK_BUTTON_TEXT);
        tap(() -> Custom.QUIT_TEXT);
        text(() -> Custom.SCORE_HISTORY);
    }

    @Test
    public void challengeNeedsFriends() throws Exception {
        openTopic("Spanish", TOPIC);
        finish("OrgToNew", 100);
        // With an empty friends list, Challenge shows NO_FRIENDS_YET instead of the challenge
        // window.
        tap(() -> Custom.CHALLENGE_BUTTON_TEXT);
        text(() -> Custom.NO_FRIENDS_YET);
    }

    @Test
    public void challengeOffersTheModeAndTheScoreOnTheDifficulty() throws Exception {
        openTopic("Spanish", TOPIC);
        // With one friend, the challenge is expected to show MODE_LABEL[4] and the scaled 30, not
        // the raw 90.
        Choices.setFriendsList(new HashSet<>(Arrays.asList("Ann")));
        finish("HardcoreGame", 90);
        tap(() -> Custom.CHALLENGE_BUTTON_TEXT);
        text(() -> Custom.TASK_LABEL + Custom.MODE_LABEL[4]);
        text(() -> Custom.SCORE_LABEL + 30);
        text(() -> Custom.CHALLENGE_BTN + "Ann");
    }
}
