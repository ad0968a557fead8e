/*
 * Tests the social features against a Firebase database. Registration stores a hashed password,
 * invitations go out as SMS and share intents, and friend requests are written under the friend's
 * node. Logging in pulls the stored preferences, and preferences are pushed at start and on pause.
 * The static helpers build a reference from a slash path, write a value, block until one
 * single-value read returns, and list a node's children. ProgressTest also uses put.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Password;
import com.lorrilor.style.Custom;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.scene.control.Labeled;


import javafxports.android.Phone;

import org.junit.Test;

public class SocialTest extends AppTest {

    @Test
    public void registerInviteAndSendAFriendRequest() throws Exception {
        put("users/bob/name", "Bob");
        ByteArrayOutputStream out = capture();
        setUp("English", "Spanish");
        start();
        social();
        tap(() -> Custom.INIT_REG_BTN_TEXT);
        enter("Ann", "secret");
        text(() -> Custom.USER_CREATED_SUCCESS);
        // The password is expected to be stored as its hash, not as typed.
        assertEquals(Password.hashPassword("secret"), db("users/ann/password"));
        tap(() -> "OK");
        tap(() -> Custom.INVITE_TEXT);
        tap(() -> Custom.INVITE_SMS);
        tap(() -> Custom.INVITE_FB);
        String printed = out.toString();
        // The captured output must show an smsto: intent carrying the invitation text and a share
        // aimed at a named package.
        assertTrue(printed.contains("smsto:") && printed.contains(Custom.SMS_INVITATION_TEXT)
                && printed.contains("pkg=com.facebook.katana"));
        tap(() -> Custom.REQUEST_BTN_TEXT);
        enter("Bob");
        text(() -> Custom.REQUEST_SENT_TEXT + "Bob");
        // The request is stored as a child of the friend's requestsToUser node, with the sender's
        // name as its value.
        assertEquals(List.of("Ann"), values("users/bob/requestsToUser"));
    }

    @Test
    public void logInRestoresTheServersPreferences() throws Exception {
        put("users/bob", Map.of("name", "Bob", "password", Password.hashPassword("pw"),
                "preferences", Map.of("Users_Name", "Bob", "Language_Initialised", true, "_Orange_Points", 700)));
        setUp("English", "Spanish");
        start();
        social();
        tap(() -> Custom.INIT_LOGIN_BTN_TEXT);
        tap(() -> Custom.YES);
        enter("Bob", "pw");
        text(() -> Custom.USER_LOGIN_SUCCESS);
        // The 700 orange points in the stored preferences come back as the local total.
        assertEquals(700, Choices.getTotal(-1));
    }

    @Test
    public void preferencesGoToTheServerAtStartAndWhenPaused() throws Exception {
        setUp("English", "Spanish");
        Choices.setUsersName("Ann");
        start();
        text(() -> Custom.START_TEXT);
        assertEquals("Spanish", db("users/ann/preferences/New_Language"));
        Choices.setNewLanguage("French");
        // Pausing the activity is expected to push the changed language to the server.
        activity.pause();
        assertEquals("French", db("users/ann/preferences/New_Language"));
    }

    @Test // friend request to oneself, to an unknown user
    public void friendRequestsToOneselfOrAnUnknownUserAreRefused() throws Exception {
        setUp("English", "Spanish");
        Choices.setUsersName("Ann");
        start();
        social();
        tap(() -> Custom.INVITE_TEXT);
        tap(() -> Custom.REQUEST_BTN_TEXT);
        // The user's own name in capitals still counts as oneself, so the check ignores case.
        enter("ANN");
        text(() -> Custom.TO_ONESELF);
        // Entering it again and confirming with OK must leave no label with that message in the
        // scene.
        enter("ANN");
        tap(() -> "OK");
        assertFalse(fx(() -> MainApp.scene.getRoot().lookupAll(".label").stream()
                .anyMatch(n -> Custom.TO_ONESELF.equals(((Labeled) n).getText()))));
        enter("Zed");
        text(() -> Custom.USER_NOT_EXIST);
        // A refused request writes nothing, and no record is created for the unknown name.
        assertNull(db("users/ann/requestsToUser"));
        assertNull(db("users/zed"));
        assertNull(Choices.getFromRequestList());
    }

    private void social() throws Exception {
        tap(() -> Custom.OPTIONS_TEXT);
        tap(() -> Custom.OPTIONS_SOCIAL_TEXT);
    }

    static Firebase ref(String path) {
        Firebase ref = new Firebase("https://test.example");
        // Each slash-separated segment becomes one child step from the root.
        for (String key : path.split("/")) {
            ref = ref.child(key);
        }
        return ref;
    }

    static void put(String path, Object value) {
        ref(path).setValue(value);
    }

    static Object db(String path) throws Exception {
        // Slot 1 holds the snapshot only as a sign that the callback ran, because slot 0 can be
        // null for a missing path.
        Object[] read = new Object[2];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue();
                read[1] = snapshot;
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        // Polls every 10 ms until onDataChange has run.
        while (read[1] == null) {
            Phone.idle(10);
        }
        return read[0];
    }

    static List<Object> values(String path) throws Exception {
        Object node = db(path);
        // Any value that is not a map, including null for a missing node, gives an empty list.
        return node instanceof Map ? new ArrayList<>(((Map<?, ?>) node).values()) : List.of();
    }
}
