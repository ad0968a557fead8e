/*
 * Checks friend requests and challenges kept in Firebase under users/<name> and in the local
 * prefs. One test fills a user record with every kind of pending entry, starts the app and answers
 * each pop-up. It then checks the friends list, the other users' records, the emptied local lists
 * and the completed challenge sent back. Another test sends a challenge after a game, and a third
 * deals with one friend's challenges directly through Challenges. Database reads and writes use
 * the put, db and values helpers of SocialTest.
 */
package com.lorrilor;

import static com.lorrilor.SocialTest.db;
import static com.lorrilor.SocialTest.put;
import static com.lorrilor.SocialTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.MainGame;
import com.lorrilor.social.Award;
import com.lorrilor.social.Challenges;
import com.lorrilor.style.Custom;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javafxports.android.Phone;

import org.junit.Test;

public class FriendsTest extends AppTest {

    private static final String TOPIC = "Animals Random";

    @Test
    public void startAnswersRequestsAndChallenges() throws Exception {
        // Challenge entries join the sender, the topic and number fields with underscores;
        // completed entries carry two more, the award type and amount, as in the record expected
        // further down.
        put("users/me", Map.of("name", "Me",
                "requestsToUser", Map.of("-1", "Ann", "-2", "Bob"),
                "requestsFromUserAccepted", Map.of("-1", "Cat"),
                "requestsFromUserDenied", Map.of("-1", "Dan"),
                "challengesFromUserCompleted", Map.of("-1", "Cat_" + TOPIC + "_2_50_1_3"),
                "challengesFromUserFailed", Map.of("-1", "Cat_" + TOPIC + "_3_60"),
                "challengesFromUserDenied", Map.of("-1", "Cat"),
                "challengesToUser", Map.of("-1", "Cat_" + TOPIC + "_2_10")));
        me();
        // These are the lower-case names this phone sent requests and challenges to, and the
        // answers from them must empty both sets.
        Choices.setFromRequestList(new HashSet<>(Set.of("cat", "dan")));
        Choices.setFromChallengeList(new HashSet<>(Set.of("cat")));
        start();
        // The pop-ups come one at a time in a fixed order, so each answer waits for its own window
        // before tapping.
        answer(() -> "Bob" + Custom.REQUEST_RECEIVED_TEXT, () -> Custom.YES);
        answer(() -> "Ann" + Custom.REQUEST_RECEIVED_TEXT, () -> Custom.NO);
        for (Supplier<String> window : List.<Supplier<String>>of(() -> Custom.REQUEST_FRIENDS_ACCEPTED_TEXT,
                () -> Custom.REQUEST_FRIENDS_DENIED_TEXT, () -> Custom.CHALLENGE_COMPLETED_TITLE,
                () -> Custom.CHALLENGE_FAILED_TITLE, () -> Custom.CHALLENGE_DENIED_TITLE)) {
            answer(window, () -> "OK");
        }
        answer(() -> Custom.CHALLENGE_TO_TITLE, () -> Custom.ACCEPT);
        // Accepting the incoming challenge opens the main game; finishing it with 100 must report
        // the challenge completed.
        waitFor(n -> n == MainGame.mainPane);
        finish(100);
        text(() -> Custom.CHALLENGE_COMPLETED_LOCAL_TITLE);
        assertEquals(Set.of("Bob", "Cat"), Choices.getFriendsList());
        assertEquals(List.of("Me"), values("users/bob/requestsFromUserAccepted"));
        assertEquals(List.of("Me"), values("users/ann/requestsFromUserDenied"));
        // Every handled list is removed from the record, leaving only name and preferences.
        assertEquals(Set.of("name", "preferences"), ((Map<?, ?>) db("users/me")).keySet());
        assertTrue(Choices.getFromRequestList().isEmpty() && Choices.getFromChallengeList().isEmpty());
        // A score of 100 comes back in the completed entry as 33, followed by the award type and
        // amount.
        assertEquals(List.of("Me_" + TOPIC + "_2_33_" + Award.getAwardType() + "_" + Award.getAwardAmount()),
                values("users/cat/challengesFromUserCompleted"));
        tap(() -> "OK");
        tap(() -> Custom.BACK_BUTTON_TEXT);
        tap(() -> Custom.QUIT_TEXT);
        // Quitting the challenge game leads to the topic's review, and Back from there leads to
        // level select.
        waitFor(n -> n == ReviewTopic.mainPane);
        tap(() -> Custom.BACK_BUTTON_TEXT);
        assertNotNull(waitFor(n -> n == LevelSelect.mainPane));
    }

    @Test
    public void challengeAFriend() throws Exception {
        put("users/bob/name", "Bob");
        me();
        // The friend must be in the list for the challenge screen to offer a button for them.
        Choices.setFriendsList(Set.of("Bob"));
        start();
        text(() -> Custom.START_TEXT);
        finish(90);
        tap(() -> Custom.CHALLENGE_BUTTON_TEXT);
        tap(() -> Custom.CHALLENGE_BTN + "Bob");
        text(() -> Custom.CHALLENGE_SENT_TEXT + "Bob");
        // A score of 90 is sent as 30, and the friend's lower-case name is kept as challenged.
        assertEquals(List.of("Me_" + TOPIC + "_2_30"), values("users/bob/challengesToUser"));
        assertEquals(Set.of("bob"), Choices.getFromChallengeList());
    }

    @Test // handling one friend's challenges leaves those of a friend whose name starts alike
    public void handlingAChallengeLeavesAnotherFriendsRecords() throws Exception {
        // Every entry of the other friend begins with the same three letters.
        String cathy = "Cathy_" + TOPIC + "_2_50";
        put("users/me", Map.of("name", "Me",
                "challengesToUser", Map.of("-1", "Cat_" + TOPIC + "_2_10", "-2", cathy),
                "challengesFromUserCompleted", Map.of("-1", "Cat_" + TOPIC + "_2_50_1_3", "-2", cathy + "_1_3"),
                "challengesFromUserFailed", Map.of("-1", "Cat_" + TOPIC + "_3_60", "-2", cathy)));
        me();
        Challenges.denyChallengeRequest("Cat");
        Challenges.sortFriendCompletedChallenge("Cat");
        Challenges.sortFriendFailedChallenge("Cat");
        // Lets the database writes of the three calls land before the lists are read.
        Phone.idle(100);
        assertEquals(List.of(cathy), values("users/me/challengesToUser"));
        assertEquals(List.of(cathy + "_1_3"), values("users/me/challengesFromUserCompleted"));
        assertEquals(List.of(cathy), values("users/me/challengesFromUserFailed"));
    }

    private void me() {
        setUp("English", "Spanish");
        Choices.setUsersName("Me");
    }

    private void answer(Supplier<String> window, Supplier<String> button) throws Exception {
        text(window);
        tap(button);
    }

    private void finish(int score) throws Exception {
        fx(() -> {
            // The topic is set first because the challenge entries name it.
            Choices.setTopic(TOPIC);
            Loader.setTaskFinishedClass("OrgToNew");
            Loader.setTaskFinishedScore(score);
            Loader.load("TaskFinished");
            return null;
        });
    }
}
