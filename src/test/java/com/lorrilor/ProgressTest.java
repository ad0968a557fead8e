/*
 * Seeds a friend's stored preferences, starts a signed-in user with 30 points, then walks the
 * progress screen: the user's name and total, the daily chart, and the friend's points and
 * language pair.
 */
package com.lorrilor;

import static com.lorrilor.SocialTest.put;
import static org.junit.Assert.assertEquals;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;

import java.util.Map;
import java.util.Set;

import javafx.scene.chart.LineChart;

import org.junit.Test;

public class ProgressTest extends AppTest {

    @Test
    public void progressShowsOwnFiguresTheDailyChartAndAFriends() throws Exception {
        put("users/bob/preferences", Map.of("Org_Language", "English", "New_Language", "French",
                "_Orange_Points", 120, "_Yellow_Points", 50));
        setUp("English", "Spanish");
        Choices.setUsersName("Ann");
        Choices.setFriendsList(Set.of("Bob"));
        start();
        text(() -> Custom.START_TEXT);
        fx(() -> {
            // Total and yellow are both 30, so one number checks both the screen's figure and the
            // chart point read below.
            Choices.setTotal(30);
            Choices.setYellow(30);
            return null;
        });
        tap(() -> Custom.PROGRESS_TITLE);
        text(() -> "Ann");
        text(() -> "30");
        tap(() -> Custom.PDAILY);
        LineChart<?, ?> chart = (LineChart<?, ?>) waitFor(n -> n instanceof LineChart);
        // Reads the y value of the second point in the first series, which is expected to be the
        // 30 set above.
        assertEquals(30, fx(() -> chart.getData().get(0).getData().get(1).getYValue()));
        tap(() -> Custom.FRIENDS_PROGRESS);
        tap(() -> "Bob");
        // The friend's 120 orange points and English to French pair come from the preferences
        // seeded at the top.
        text(() -> "120");
        text(() -> Custom.getLanguageName("English") + " - " + Custom.getLanguageName("French"));
    }
}
