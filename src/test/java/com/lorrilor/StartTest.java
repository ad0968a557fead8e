package com.lorrilor;

import com.lorrilor.style.Custom;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstRunOpensTheLanguageSetUp() throws Exception {
        start();
        text(() -> Custom.NATIVE_LANGUAGE);
    }

    @Test
    public void setUpPhoneOpensIntroMenu() throws Exception {
        setUp("English", "Spanish");
        start();
        text(() -> Custom.START_TEXT);
    }
}
