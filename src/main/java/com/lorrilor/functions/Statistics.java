/*
 * Builds a coloured bar with its number for one game mode, scaled either against a top score or
 * against 100. Both getLine forms end in line, which picks the colour by mode.
 */
package com.lorrilor.functions;

import com.lorrilor.social.FriendData;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Paint;
import javafx.scene.shape.Rectangle;

/**
 * Score bars: index 0 to 5 is listen, multiple choice, match, spell, speak, cool down.
 */
public class Statistics {

    /**
     * COLOURS and FRIEND_KEYS are indexed by mode, so mode must be 0 to 5.
     */
    private static final String[] COLOURS = {"#3B8BEB", "#FFE657", "#4CD964", "#FF3B30", "#FFFFFF", "#9B59B6"};
    private static final String[] FRIEND_KEYS = {FriendData.LISTEN_PTS, FriendData.MC_PTS, FriendData.MATCH_PTS,
            FriendData.SPELL_PTS, FriendData.SPEAK_PTS, FriendData.CD_PTS};

    /**
     * ProgressMenu: the points of a mode (the friend's in friend mode) against topScore.
     */
    public static Node getLine(int mode, int topScore, int length) {
        int points;
        if (FriendData.isFriendMode()) {
            points = Integer.parseInt(FriendData.getData(FRIEND_KEYS[mode]));
        } else {
            int[] own = {Choices.getBlue(-1), Choices.getYellow(-1), Choices.getGreen(-1),
                    Choices.getRed(-1), Choices.getWhite(-1), Choices.getPurple(-1)};
            points = own[mode];
        }
        // The cast comes before the multiply to avoid integer truncation: length 600, points 150
        // and topScore 300 give 300.0. A topScore of 0 gives an empty bar instead of a division by
        // zero.
        return line(mode, points, topScore > 0 ? (double) length * points / topScore : 0);
    }

    /**
     * ReviewTopic: the stored score (0 to 100) of a mode for the topic.
     */
    public static HBox getLine(String topic, int mode, int width) {
        int score = Choices.getScore(topic, mode);
        // For example, width 500 and score 73 give a 365.0 px bar.
        return line(mode, score, (double) width * score / 100);
    }

    private static HBox line(int mode, int value, double barLength) {
        // Negative lengths are clamped to 0, so the rectangle stays valid while the number still
        // shows the raw value.
        Rectangle bar = new Rectangle(Math.max(barLength, 0), Custom.TEXT_SIZE);
        bar.setFill(Paint.valueOf(COLOURS[mode]));
        bar.setArcWidth(10);
        bar.setArcHeight(10);

        Label number = new Label(Integer.toString(value));
        Labels.setLabelStyle(number, Custom.TEXT_SIZE, true);

        HBox box = new HBox(5, bar, number);
        box.setAlignment(Pos.CENTER_LEFT);
        return box;
    }
}
