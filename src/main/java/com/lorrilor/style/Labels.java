/*
 * Styles a JavaFX Label that the caller passes in, changing it in place and keeping no state
 * between calls. Each method sets a bold font, centred wrapped text and quality-hinted caching.
 * Three of them get the font family from Text.getFont using the english flag; the last one uses a
 * fixed family.
 */
package com.lorrilor.style;

import com.lorrilor.functions.Choices;

import javafx.geometry.Pos;
import javafx.scene.CacheHint;
import javafx.scene.control.Label;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.TextAlignment;

@SuppressWarnings("Duplicates")
public class Labels {

    public static void setLabelStyle(Label lbl, int font_size, boolean english) {
        // Reduces the requested size by one point when the original language is Korean, so a
        // font_size of 20 becomes 19 and otherwise stays 20.
        int takeAway = 0;
        if (Choices.getOrgLanguage().equals("Korean"))
            takeAway = 1;
        String font = Text.getFont(english);
        lbl.setFont(Font.font(font, FontWeight.BOLD, font_size - takeAway));
        lbl.setTextFill(Paint.valueOf("#FFFFFF"));
        lbl.getStyleClass().add("thinborder");
        lbl.setTextAlignment(TextAlignment.CENTER);
        lbl.setWrapText(true);
        lbl.setCache(true);
        lbl.setCacheShape(true);
        lbl.setCacheHint(CacheHint.QUALITY);
        lbl.setAlignment(Pos.CENTER);
    }

    /**
     * Unlike setLabelStyle, this sets no text fill, so the label keeps its current colour, and its
     * size is always Custom.TEXT_SIZE_LARGEST with no Korean reduction.
     */
    public static void setGameLabelStyle(Label lbl, boolean english) {
        String font = Text.getFont(english);
        lbl.getStyleClass().add("thinborder");
        lbl.setFont(Font.font(font, FontWeight.BOLD, Custom.TEXT_SIZE_LARGEST));
        lbl.setTextAlignment(TextAlignment.CENTER);
        lbl.setWrapText(true);
        lbl.setCache(true);
        lbl.setCacheShape(true);
        lbl.setCacheHint(CacheHint.QUALITY);
        lbl.setAlignment(Pos.CENTER);
    }

    public static void setTitleLabelStyle(Label lbl, boolean english) {
        String font = Text.getFont(english);
        lbl.setFont(Font.font(font, FontWeight.BOLD, 40));
        lbl.setTextFill(Paint.valueOf("#FFFFFF"));
        lbl.setTextAlignment(TextAlignment.CENTER);
        lbl.setWrapText(true);
        // Setting the minimum and maximum width to the same value fixes the label at
        // Custom.SCREEN_WIDTH, so wrapped lines break at that width.
        lbl.setMaxWidth(Custom.SCREEN_WIDTH);
        lbl.setMinWidth(Custom.SCREEN_WIDTH);
        lbl.setAlignment(Pos.TOP_CENTER);
        lbl.getStyleClass().add("title");
        lbl.setCache(true);
        lbl.setCacheShape(true);
        lbl.setCacheHint(CacheHint.QUALITY);
    }

    /**
     * Applies the same layout as setTitleLabelStyle, but with a fixed font family instead of one
     * chosen by language.
     */
    public static void setLorrilorStyle(Label lbl) {
        lbl.setFont(Font.font("Arial Black", FontWeight.BOLD, 40));
        lbl.setTextFill(Paint.valueOf("#FFFFFF"));
        lbl.setTextAlignment(TextAlignment.CENTER);
        lbl.setWrapText(true);
        lbl.setMaxWidth(Custom.SCREEN_WIDTH);
        lbl.setMinWidth(Custom.SCREEN_WIDTH);
        lbl.setAlignment(Pos.TOP_CENTER);
        lbl.getStyleClass().add("title");
        lbl.setCache(true);
        lbl.setCacheShape(true);
        lbl.setCacheHint(CacheHint.QUALITY);
    }

}
