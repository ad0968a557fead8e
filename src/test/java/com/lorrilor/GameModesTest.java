/*
 * Plays each game mode to its end on the Animals Random topic in Spanish, checking its power-up,
 * its result label and the score it stores. The constructor swaps System.in for a stream that
 * hands out one queued line per read, which the speaking game takes as what the user said, and
 * @After puts the real stream back. Games open by setting a mode and loading a window through
 * Loader. They are played by tapping the right answer known from Randomize, waiting on each game's
 * lock flag between words. Speech and recognition appear as console lines, read back through
 * capture.
 */
package com.lorrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.game.HardcoreGame;
import com.lorrilor.game.MainGame;
import com.lorrilor.game.MixedWordsGame;
import com.lorrilor.game.Speaking;
import com.lorrilor.game.functions.Randomize;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.style.Custom;

import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.GridPane;

import javafxports.android.Phone;

import org.junit.After;
import org.junit.Test;

public class GameModesTest extends AppTest {

    static final String TOPIC = "Animals Random";
    /**
     * Each line put here is returned by the replaced System.in as one spoken answer.
     */
    private final BlockingQueue<String> voice = new LinkedBlockingQueue<>();
    private final InputStream stdin = System.in;

    public GameModesTest() {
        System.setIn(new InputStream() {
            // Single-byte reads report end of stream; only array reads take a line.
            public int read() {
                return -1;
            }

            public int read(byte[] b, int off, int len) {
                try {
                    // Blocks until the test queues a line, then copies that line and a newline in
                    // one read.
                    byte[] line = (voice.take() + "\n").getBytes(StandardCharsets.UTF_8);
                    System.arraycopy(line, 0, b, off, line.length);
                    return line.length;
                } catch (InterruptedException e) {
                    // An interrupt while waiting ends the stream.
                    return -1;
                }
            }
        });
    }

    @After
    public void stdin() {
        // System.in is global, so it is restored after each test to keep the queued stream out of
        // later ones.
        System.setIn(stdin);
    }

    @Test
    public void multipleChoiceWithTheHalfPowerUp() throws Exception {
        game("MainGame", "OrgToNew");
        // Half leaves 3 buttons in the answer's grid, and one use leaves a stock of 9.
        tap(() -> Custom.HALF_POWER_TEXT);
        Button answer = answer();
        assertEquals(3, (int) fx(() -> ((GridPane) answer.getParent()).getChildren().size()));
        assertEquals(9, Choices.getHalfAmount());
        playMainGame();
        text(() -> Custom.MODE_LABEL[2]);
        // With every word answered right, this mode stores 33.
        assertEquals(33, Choices.getYellow(-1));
    }

    @Test
    public void comprehensionSpeaksTheWordAndOffersItsMisspellings() throws Exception {
        ByteArrayOutputStream out = capture();
        game("MainGame", "Pronunciation");
        text(() -> Custom.HALF_POWER_TEXT);
        Button answer = answer();
        // Comprehension speaks the learnt word with the es_US accent before any answer is tapped.
        assertTrue(printed(out, "Speaks (es_US): " + answer.getText() + System.lineSeparator()));
        List<String> words = fx(() -> Arrays.stream(WordLists.getListChosen()).map(row -> row[1]).toList());
        // Every other button must be a misspelling, never a real learnt word of the list.
        for (Node other : fx(() -> new ArrayList<>(((GridPane) answer.getParent()).getChildren()))) {
            assertTrue(other == answer || !words.contains(((Button) other).getText()));
        }
        playMainGame();
        text(() -> Custom.MODE_LABEL[1]);
        assertEquals(33, Choices.getBlue(-1));
    }

    @Test // a capital letter is never swapped for its own small letter, which would leave the word as it is
    public void comprehensionMisspellsCapitalisedWords() throws Exception {
        setUp("English", "German");
        Choices.setTopic(TOPIC);
        WordLists.setListChosen();
        Randomize.setMode("Pronunciation");
        // Each of the 300 rounds resets the counter, draws a word and compares it with all five
        // wrong spellings, giving a wrong spelling many chances to equal the word.
        for (int i = 0; i < 300; i++) {
            Randomize.resetCounter();
            Randomize.getOrgWord();
            for (String wrong : List.of(Randomize.getFirstWrong(), Randomize.getSecondWrong(),
                    Randomize.getThirdWrong(), Randomize.getFourthWrong(), Randomize.getFifthWrong())) {
                assertNotEquals(Randomize.getNewWord(), wrong);
            }
        }
    }

    @Test
    public void matchEmUpWithTheFlashPowerUp() throws Exception {
        game("MixedWordsGame", "");
        String[][] words = WordLists.getListChosen();
        // The first native word is chosen before Flash, so Flash works on its partner.
        tap(() -> words[0][0]);
        tap(() -> Custom.FLASH_POWER_TEXT);
        assertEquals(9, Choices.getFlashAmount());
        Node partner = text(() -> words[0][1]);
        // After Flash, the partner's column holds 3 buttons.
        assertEquals(3, (int) fx(() -> partner.getParent().getChildrenUnmodifiable().size()));
        // Words are matched in list order; for the first word the native side is already chosen,
        // so only its partner is tapped.
        for (int i = 0; i < Choices.getWordCount(); i++) {
            int word = i;
            // The game locks its buttons between matches, and a tap during the lock would be lost.
            until(() -> !MixedWordsGame.getDisableBtn());
            if (i > 0) {
                tap(() -> words[word][0]);
            }
            tap(() -> words[word][1]);
        }
        text(() -> Custom.MODE_LABEL[3]);
        assertEquals(33, Choices.getGreen(-1));
    }

    @Test // a pair matched across two rows of equal words takes out one row; the power-up offers only the rows left
    public void matchEmUpWithEqualWordsOffersOnlyTheRowsLeft() throws Exception {
        game("MixedWordsGame", "");
        String[][] words = WordLists.getListChosen();
        fx(() -> {
            // Rows 0 and 1 now share a native word and rows 2 and 3 a learnt word, and likewise
            // rows 4 and 5, and 6 and 7.
            words[1][0] = words[0][0];
            words[3][1] = words[2][1];
            words[5][0] = words[4][0];
            words[7][1] = words[6][1];
            return null;
        });
        for (int i = 0; i < 8; i += 2) {
            // For row 2, side = 2 % 4 / 2 = 1, so the shared learnt word is tapped and then row
            // 3's native word; rows 0 and 4 get side 0 and go the other way.
            int row = i, side = i % 4 / 2;
            until(() -> !MixedWordsGame.getDisableBtn());
            tap(() -> words[row][side]);
            tap(() -> words[row + 1][1 - side]);
        }
        until(() -> !MixedWordsGame.getDisableBtn());
        tap(() -> words[8][0]);
        tap(() -> Custom.FLASH_POWER_TEXT);
        Node partner = text(() -> words[8][1]);
        // After four matches across two rows each, the learnt words still unmatched are one of
        // each equal pair plus row 8's, so every offered button must be among these.
        List<String> left = List.of(words[0][1], words[2][1], words[4][1], words[6][1], words[8][1]);
        for (Node offered : fx(() -> new ArrayList<>(partner.getParent().getChildrenUnmodifiable()))) {
            assertTrue(left.contains(((Button) offered).getText()));
        }
    }

    @Test
    public void spellingWithTheScramblePowerUp() throws Exception {
        game("HardcoreGame", "");
        text(() -> Custom.SCRAMBLE_POWER_TEXT);
        List<String> pieces = pieces();
        // Scramble places up to 3 pieces, fewer for a shorter word, and those buttons turn
        // disabled.
        int placed = Math.min(3, pieces.size());
        tap(() -> Custom.SCRAMBLE_POWER_TEXT);
        assertEquals(9, Choices.getScrambleAmount());
        assertNotNull(waitFor(n -> n instanceof GridPane
                && ((GridPane) n).getChildren().stream().filter(Node::isDisabled).count() == placed));
        // The rest of the first word is spelled; each later word is spelled whole.
        spell(pieces.subList(placed, pieces.size()));
        for (int i = 1; i < Choices.getWordCount(); i++) {
            spell(pieces());
        }
        text(() -> Custom.MODE_LABEL[4]);
        assertEquals(33, Choices.getRed(-1));
    }

    @Test
    public void pronunciationJudgesWhatIsSaidAndRevealsTheWord() throws Exception {
        ByteArrayOutputStream out = capture();
        game("SpeakingGame", "");
        tap(() -> Custom.REVEAL_POWER_TEXT);
        // Reveal shows the learnt word on the screen.
        text(Randomize::getNewWord);
        assertEquals(9, Choices.getRevealAmount());
        int words = Choices.getWordCount();
        for (int i = 1; i <= words; i++) {
            tap(() -> Custom.SAY_IT);
            // The first answer is a wrong word, and every later one is the right word.
            voice.put(i == 1 ? "nada" : Randomize.getNewWord());
            int said = i;
            // The counter said/words confirms each answer was taken, e.g. 1/10 after the first of
            // ten words.
            text(() -> said + "/" + words);
            if (i < words) {
                // Waits for the power-up lock to lift before the next Say It; after the last word
                // there is none.
                until(() -> !Speaking.getPowerDisabled());
            }
        }
        text(() -> Custom.MODE_LABEL[5]);
        assertTrue(printed(out, "Speech recognition (es_US): type what you say"));
        // With the first word wrong, the stored result is 29.
        assertEquals(29, Choices.getWhite(-1));
    }

    @Test
    public void coolDownSpeaksTheNewWordAndAsksTheNativeOne() throws Exception {
        ByteArrayOutputStream out = capture();
        game("MainGame", "NewToOrg");
        text(() -> Custom.HALF_POWER_TEXT);
        Button answer = answer();
        // Cool Down offers the native word as the answer and speaks the learnt one.
        String[] pair = fx(() -> WordLists.getListChosen()[Randomize.getOrgWordNumber()]);
        assertEquals(pair[0], answer.getText());
        assertTrue(printed(out, "Speaks (es_US): " + pair[1] + System.lineSeparator()));
        playMainGame();
        text(() -> Custom.MODE_LABEL[6]);
        assertEquals(33, Choices.getPurple(-1));
    }

    private void game(String window, String mode) throws Exception {
        openTopic("Spanish", TOPIC);
        fx(() -> {
            Loader.setMainGameMode(mode);
            Loader.load(window);
            return null;
        });
    }

    private static boolean printed(ByteArrayOutputStream out, String text) {
        // The expected text is turned into bytes in the platform charset and back, as the printed
        // and decoded capture was, so a character that charset cannot hold is replaced alike on
        // both sides.
        return out.toString().contains(new String(text.getBytes()));
    }

    private void until(BooleanSupplier done) throws Exception {
        // Polls every 50 ms with no time limit.
        while (!done.getAsBoolean()) {
            Phone.idle(50);
        }
    }

    private Button answer() throws Exception {
        // The right answer is the button showing Randomize's current learnt word, re-read on each
        // poll so it follows the round.
        return (Button) waitFor(n -> n instanceof Button && ((Button) n).getText().equals(Randomize.getNewWord()));
    }

    private void playMainGame() throws Exception {
        // Taps once per word, after the game unlocks its buttons.
        for (int i = Choices.getWordCount(); i > 0; i--) {
            until(() -> !MainGame.getDisableBtn());
            tap(answer());
        }
    }

    private List<String> pieces() throws Exception {
        until(() -> !HardcoreGame.getPowerDisabled());
        String word = fx(Randomize::getNewHcWord);
        // Parts of a word longer than 6 characters are cut into 2-letter pieces, and shorter words
        // into single letters; e.g. a 7-letter word gives 2, 2, 2 and 1.
        int size = word.length() > 6 ? 2 : 1;
        List<String> pieces = new ArrayList<>();
        for (String part : word.split(" ")) {
            for (int i = 0; i < part.length(); i += size) {
                pieces.add(part.substring(i, Math.min(part.length(), i + size)));
            }
        }
        return pieces;
    }

    private void spell(List<String> pieces) throws Exception {
        for (String piece : pieces) {
            // Only enabled buttons count, so a placed piece is not tapped again when the same
            // piece repeats.
            tap(waitFor(n -> n instanceof Button && !n.isDisabled() && piece.equals(((Button) n).getText())));
        }
    }
}
