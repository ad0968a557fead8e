/*
 * Checks that the register and log-in window refuses an empty name, an empty password, an unknown
 * user and a wrong password, and that no refused try sets a user name. Each test starts on
 * IntroMenu with a set-up language pair. It opens the window through Loader on the JavaFX thread,
 * types into its fields and waits for the warning pop-up, which OK closes before the next try.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;

import com.firebase.client.Firebase;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Password;
import com.lorrilor.style.Custom;


import org.junit.Before;
import org.junit.Test;

public class AccountRulesTest extends AppTest {

    @Test // an empty name, then an empty password, is refused on registration and on log-in
    public void emptyNameOrPasswordIsRefused() throws Exception {
        // The same two checks run once for registering (true) and once for logging in (false), and
        // each pass reopens the window.
        for (boolean register : new boolean[] {true, false}) {
            open(register);
            enter("", "secret");
            text(() -> Custom.REGISTER_WARNING_NAME);
            tap(() -> "OK");
            enter("Ann", "");
            text(() -> Custom.REGISTER_WARNING_PSW);
            tap(() -> "OK");
        }
        // No refused try may store a name, so the user's name must still read "Nameless John".
        assertEquals("Nameless John", Choices.getUsersName());
    }

    @Test // log-in: an unknown user, then a wrong password, is refused
    public void logInRefusesAnUnknownUserAndAWrongPassword() throws Exception {
        // Seeds one user in Firebase with the hash of "right", so the other name finds no record
        // and the wrong password fails the check.
        new Firebase("https://wordquiz-db.example").child("users").child("ann").child("password")
                .setValue(Password.hashPassword("right"));
        open(false);
        enter("Bob", "right");
        text(() -> Custom.USER_NOT_EXIST);
        tap(() -> "OK");
        enter("Ann", "wrong");
        text(() -> Custom.INCORRECT_PASSWORD);
        assertEquals("Nameless John", Choices.getUsersName());
    }

    @Before
    public void introMenu() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
    }

    private void open(boolean register) throws Exception {
        fx(() -> {
            // The flag is set before the window is built, and the heading awaited below shows
            // which mode the window took.
            Loader.setForRegister(register);
            Loader.load("RegisterWindow");
            return null;
        });
        text(() -> register ? Custom.REG_MESSAGE : Custom.LOGIN_MESSAGE);
    }
}
