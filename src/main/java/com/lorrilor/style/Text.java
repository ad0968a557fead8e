package com.lorrilor.style;

import com.lorrilor.functions.Choices;

import java.io.IOException;
import java.io.InputStream;

import javafx.scene.text.Font;

import javafxports.android.FXActivity;

/**
 * Contains static methods to determine if vocabulary should be converted to the desired font.
 */

public class Text {

    /**
     * Load the necessary fonts into the application.
     */
    public static void initialise() {
        // If the first font fails to open, the second is not attempted. The error is only printed,
        // so the application carries on without the fonts. Each stream is closed once loaded.
        try {
            // The size only applies to loading; the registered family can be used at any size.
            InputStream font = FXActivity.getInstance().getAssets().open("UnDotumBold.ttf");
            Font.loadFont(font, 20);
            font.close();
            font = FXActivity.getInstance().getAssets().open("JK Gothic M.ttf");
            Font.loadFont(font, 20);
            font.close();
        } catch (IOException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * This will determine if vocab should use a default font or a font for a foreign language.
     * @param org If true, use the original language choice,
     *            else use the new language choice.
     * @return 1: Korean, 2: Japanese, 0: Default.
     */
    public static int getFontType(boolean org){
        // The codes must stay in step with getFont. Matching is exact and case-sensitive, and any
        // other language gives 0.
        return org ? (Choices.getOrgLanguage().equals("Korean") ? 1 : Choices.getOrgLanguage().equals("Japanese") ? 2 : 0) : (Choices.getNewLanguage().equals("Korean") ? 1 : Choices.getNewLanguage().equals("Japanese") ? 2 : 0);
    }

    /**
     * This will return the correct font according to the current choices of languages.
     * @param org If true, use the original language choice,
     *            else use the new language choice.
     * @return The correct font name that can be used by JavaFX.
     */
    public static String getFont(boolean org){
        // These must match the family names registered by initialise, not the file names.
        return org ? (Choices.getOrgLanguage().equals("Korean") ? "UnDotum" : Choices.getOrgLanguage().equals("Japanese") ? "JK Gothic M" : "Arial Black") : (Choices.getNewLanguage().equals("Korean") ? "UnDotum" : Choices.getNewLanguage().equals("Japanese") ? "JK Gothic M" : "Arial Black");
    }
}
