/*
 * Loads the Adjectives1 topic for each ordered pair of two different languages from the ten
 * listed, which makes 90 pairs. It collects every pair that fails, with the exception's class name
 * when one is thrown, so that a single run reports all failing pairs.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;

import com.lorrilor.functions.Choices;
import com.lorrilor.game.functions.WordLists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WordListsTest extends AppTest {

    private static final String[] LANGUAGES = {"English", "Spanish", "Russian", "Korean", "Japanese", "French",
            "German", "Italian", "Portuguese", "Polish"};

    @Test // a topic file read for each language pair: line i of the native file with line i of the learnt one
    public void everyLanguagePairReadsTheWholeTopic() {
        Choices.setTopic("Adjectives1");
        List<String> faults = new ArrayList<>();
        for (String native_ : LANGUAGES) {
            for (String learnt : LANGUAGES) {
                if (native_.equals(learnt)) {
                    continue;
                }
                Choices.setOrgLanguage(native_);
                Choices.setNewLanguage(learnt);
                try {
                    WordLists.setListChosen();
                    String[][] list = WordLists.getListChosen();
                    // A pair fails unless the chosen list has exactly 47 rows and none of its
                    // entries is null or only blanks.
                    if (list.length != 47 || Arrays.stream(list).flatMap(Arrays::stream)
                            .anyMatch(w -> w == null || w.trim().isEmpty())) {
                        faults.add(native_ + "-" + learnt);
                    }
                } catch (RuntimeException e) {
                    faults.add(native_ + "-" + learnt + " " + e.getClass().getSimpleName());
                }
            }
        }
        // Comparing the list's string form puts the failing pair names in the assertion message.
        assertEquals("[]", faults.toString());
    }
}
