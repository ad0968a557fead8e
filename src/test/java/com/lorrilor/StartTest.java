package com.lorrilor;

import static org.junit.Assert.assertEquals;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test // a first run makes the first-run preferences and opens the language set-up
    public void firstRunOpensTheLanguageSetUp() throws Exception {
        start();
        text(() -> Custom.NATIVE_LANGUAGE);
        assertEquals(10, Choices.getHalfAmount());
    }

    @Test // once set up, the start opens the intro menu for the chosen pair
    public void setUpPhoneOpensIntroMenu() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
        text(() -> Custom.ORG_LANGUAGE + Custom.TO + Custom.NEW_LANGUAGE);
    }
}
