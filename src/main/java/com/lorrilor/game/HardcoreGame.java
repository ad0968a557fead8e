/*
 * Runs a hardcore spelling round. For each word, the player sees the original word, a masked copy
 * of the target word and a grid of shuffled buttons. The buttons hold the target's letters, or
 * two-character chunks for words longer than six characters, and must be pressed in spelling
 * order. setHardGame resets the static state, builds the screen and calls setLetters. Each
 * button's handler checks a press against btnCounter, reveals text through getHiddenNew and, after
 * the last button, schedules the next word or finishGame behind one-second pauses. Because all
 * state is static, setHardGame must run before the other methods.
 */
package com.lorrilor.game;

import com.lorrilor.MainApp;
import com.lorrilor.functions.BackWindow;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Helper;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.ShowAd;
import com.lorrilor.game.functions.GameProgress;
import com.lorrilor.game.functions.PowerUps;
import com.lorrilor.game.functions.Randomize;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.social.Scores;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

public class HardcoreGame {
    
    /**
     * Number of buttons pressed correctly for the current word, which is also the index of the
     * slot the next correct press must fill.
     */
    private static int btnCounter;
    /**
     * Counts words that had at least one wrong press, not the individual wrong presses.
     */
    private static int mistakes;
    private static int score;
    
    /**
     * How many leading characters of the target word getHiddenNew prints in plain text; the count
     * includes revealed spaces.
     */
    private static int lettersBeingShown;
    /**
     * How many spaces have already been added to lettersBeingShown, so that each space is added
     * only once.
     */
    private static int spacesThrough;
    
    private static Button[] letter;
    /**
     * Starts as the identity mapping; hardPower reads it to find which button to fire for a given
     * slot.
     */
    private static int[] buttonOrder;
    /**
     * Words completed so far; the round ends when it reaches Choices.getWordCount().
     */
    private static int count;
    private static String[] letters;
    private static Label orgWord;
    private static Label hiddenWord;

    private static GridPane buttonPane;
    public static StackPane mainPane;
    
    private static VBox vbox;
    
    /**
     * Cleared by any wrong press and reset before each new word; it decides between marking the
     * word learnt and counting a mistake.
     */
    private static boolean noMistakeDone = true;
    /**
     * True once hardPower has been used on the current word, which blocks a second use until
     * checkPower clears it.
     */
    private static boolean isPowerSelected = false;
    /**
     * True from a word's completion until its buttons are removed one second later.
     */
    private static boolean isPowerDisabled = false;
    
    /**
     * Resets state before building anything, because setLetters and getHiddenNew read the counters
     * that initGameMode zeroes.
     */
    public static void setHardGame() {
        
        initGameMode();
        
        orgWord = new Label();
        Labels.setGameLabelStyle(orgWord, true);
        orgWord.setText(Randomize.getOrgWord());
        orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));

        hiddenWord = new Label();
        // lettersBeingShown is zero here, so every character is masked, e.g. "ab cd" becomes "_ _
        // _ _ ".
        hiddenWord.setText(getHiddenNew(getNewWord()));
        Labels.setLabelStyle(hiddenWord, Custom.TEXT_SIZE_LARGER, false);
        hiddenWord.setTextFill(Paint.valueOf(WordLists.getColor()));

        buttonPane = new GridPane();
        buttonPane.setVgap(5);
        buttonPane.setHgap(5);
        buttonPane.setAlignment(Pos.CENTER);
        setLetters(); // generuje ciąg liter przypisanych dla przycisków.
        
        vbox=new VBox(Custom.SCREEN_HEIGHT/31);
        vbox.setAlignment(Pos.TOP_CENTER);
        vbox.setMaxHeight(Custom.SCREEN_HEIGHT-Custom.GAME_BUTTON_HEIGHT-(Custom.SCREEN_HEIGHT/40));
        vbox.setTranslateY(Custom.SCREEN_HEIGHT/40);
        vbox.getChildren().addAll(orgWord, hiddenWord, buttonPane);
        StackPane.setAlignment(vbox, Pos.TOP_CENTER);
        
        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
        // Stacking order puts the progress bar at the back, with the back button and the scramble
        // power-up above the word layout.
        mainPane.getChildren().addAll(GameProgress.getProgressBar(), vbox,
                Buttons.getGameBackButton(mainPane, true), PowerUps.scramblePowerUp());
        mainPane.setPadding(new Insets(10, 0, 0, 0));

        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.GAME_SCENE_BACKGROUND);
        BackWindow.setBackFunction(mainPane);

        Helper.showHelp(Helper.SPELL);
    }

    private static String getNewWord() {
        return Randomize.getNewHcWord();
    }

    public static boolean getPowerSelected() {
        return isPowerSelected;
    }

    public static boolean getPowerDisabled() {
        return isPowerDisabled;
    }

    /**
     * Fires the next up to three correct buttons at 0, 400 and 800 ms, clamped to the buttons that
     * remain; e.g. with 5 buttons and btnCounter 3, only slots 3 and 4 are fired.
     */
    public static void hardPower() {
        if (!isPowerSelected) {
            int whereToStart = btnCounter;
            int whereToEnd = btnCounter + 3;
            if (whereToEnd > letter.length) {
                whereToEnd = letter.length;
            }
            int counter = 0;
            for (int i = whereToStart; i < whereToEnd; i++) {
                int finalI = i;
                PauseTransition pause = new PauseTransition(Duration.millis(counter++ * 400));
                // Each firing runs the normal click handler, so the presses are checked and
                // revealed like the player's own.
                pause.setOnFinished(e -> letter[buttonOrder[finalI]].fire());
                pause.play();
            }
            isPowerSelected = true;
        }
    }
    
    /**
     * Runs before each new word; it restores the scramble button's normal style only if the power
     * was used, then re-arms it.
     */
    private static void checkPower() {
        if (isPowerSelected) {
            PowerUps.scrambleBtn.setStyle(Custom.BUTTON_STYLING[Text.getFontType(true)] + Custom.BUTTON_TEXT_NORMAL);
        }
        isPowerSelected = false;
    }

    private static void finishGame() {
        if (ShowAd.isAdLoaded()) {
            ShowAd.showAd();
        }
        
        // Clamping keeps the score from going below what all-wrong words would give.
        if (mistakes > Choices.getWordCount()) {
            mistakes = Choices.getWordCount();
        }
        
        // Integer division truncates the per-word penalty: with 3 words and 1 flawed word, 100/3
        // is 33 and the score is 67, and with all 3 flawed it is 1, not 0.
        score = (100 - ((100 / Choices.getWordCount()) * mistakes));
        Loader.setTaskFinishedClass("HardcoreGame");
        Loader.setTaskFinishedScore(score);
        Loader.load("TaskFinished");
    }

    private static void initGameMode() {
        // Zeroes every per-round counter and flag, and counts one more game played.
        Scores.scanFriendsScores(Choices.getTopic(), 3);
        Randomize.setMode("OrgToNew");
        Randomize.resetCounter();
        isPowerSelected = false;
        count = 0;
        mistakes = 0;
        score = 0;
        btnCounter = 0;
        lettersBeingShown = 0;
        spacesThrough = 0;
        noMistakeDone = true;
        isPowerDisabled = false;

        Choices.increaseGamesPlayed();
    }

    /**
     * Splits the current target word into button texts, creates one button per piece, and places
     * the buttons at grid coordinates from Randomize.
     */
    private static void setLetters() {
        btnCounter = 0;
        lettersBeingShown = 0;
        spacesThrough = 0;
        int i;
        int wordLength = getNewWord().length();
        int  numberOfSpaces = 0;

        // Short words get one button per non-space character; the index i - numberOfSpaces packs
        // the letters to the front, so trailing slots stay empty and are not turned into buttons.
        if (wordLength <= 6) {
            letters = new String[wordLength];
            for (i = 0; i < wordLength; i++) {
                letters[i] = "";
            }
            for (i = 0; i < wordLength; i++) {
                if (getNewWord().charAt(i) != ' ') {
                    letters[i - numberOfSpaces] += getNewWord().charAt(i);
                } else {
                    numberOfSpaces++;
                }
            }

            letter = new Button[letters.length - numberOfSpaces];
            buttonOrder = new int[letter.length];
            for (i = 0; i < letter.length; i++) {
                createButton(i);
            }
        } else {
            // Longer words are cut into chunks of at most two non-space characters, and a space
            // closes an open chunk. For example, "hello world" gives "he", "ll", "o", "wo", "rl",
            // "d", which is six buttons.
            letters = new String[wordLength];
            for (i = 0; i < wordLength; i++) {
                letters[i] = "";
            }
            int letterCounter = 0;
            int arrayCounter = 0;
            for (i = 0; i < wordLength; i++) {
                char ch = getNewWord().charAt(i);
                if (ch != ' ') {
                    letters[letterCounter] += ch;
                    arrayCounter++;
                    if (arrayCounter == 2) {
                        letterCounter++;
                        arrayCounter = 0;
                    }
                } else if (arrayCounter != 0) {
                    letterCounter++;
                    arrayCounter = 0;
                }
            }
            // Counts a final one-character chunk that the loop left open.
            if (arrayCounter == 1) {
                letterCounter++;
            }

            letter = new Button[letterCounter];
            buttonOrder = new int[letterCounter];
            for (i = 0; i < letterCounter; i++) {
                createButton(i);
            }
        }
        Randomize.setButtonCoordinates(letter.length, "Hardcore");
        for (i = 0; i < letter.length; i++) {
            GridPane.setConstraints(letter[i], Randomize.getX(i), Randomize.getY(i));
            buttonPane.getChildren().add(letter[i]);
        }
    }

    /**
     * Builds button i and its click handler; a press is judged against the slot btnCounter, not
     * against i itself.
     */
    private static void createButton(int i) {
        buttonOrder[i] = i;
        letter[i] = new Button(letters[i]);
        Buttons.setHardButtons(letter[i], false);
        letter[i].setOnAction(e -> {
            String buttonText = letter[i].getText();
            //sprawdza czy dowolna nietrafiona litera nie znajduje sie pozniej na liscie niz wlasciwa
            //oraz czy ciag klikanych liter nie pokrywa sie z ciagiem poprawnych literek
            if ((buttonOrder[btnCounter] != i && !buttonText.equals(letter[btnCounter].getText()))) {
                letter[i].setStyle(Custom.INCORRECT_STYLING[Text.getFontType(false)] + Custom.BUTTON_TEXT_NORMAL);
                noMistakeDone = false;
                Speech.playWrong();

                PauseTransition pause = new PauseTransition(Duration.seconds(1));
                pause.setOnFinished(e1
                        -> letter[i].setStyle(Custom.BUTTON_STYLING[Text.getFontType(false)] + Custom.BUTTON_TEXT_NORMAL));
                pause.play();
            } else {
                // Records in buttonOrder that button i filled the current slot, which covers
                // presses of a duplicate chunk that stands in for the expected button.
                if (btnCounter != i) {
                    //zamiana buttonów
                    buttonOrder[i] = btnCounter;
                }
                letter[i].setDisable(true);
                btnCounter++;
                letter[i].setStyle(Custom.CORRECT_STYLING[Text.getFontType(false)] + Custom.BUTTON_TEXT_NORMAL);
                //liczenie spacji - aby przy pokazywaniu hiddenword nie zabrakło spacji
                lettersBeingShown += letter[i].getText().length();
                int spaceCounter = 0;
                for (int j = 0; j < lettersBeingShown; j++) {
                    char ch = getNewWord().charAt(j);
                    if (ch == ' ') {
                        spaceCounter++;
                    }
                }
                // At most one space is added per press, which is enough because a space always
                // separates chunks.
                if (spaceCounter > spacesThrough) {
                    spacesThrough++;
                    lettersBeingShown++;
                }

                hiddenWord.setText(getHiddenNew(getNewWord())); //uzupelnij puste miejsca o literki

                // Last button of the word: scoring happens now, while clearing the buttons and
                // moving on are delayed one second so the final reveal and sounds can play.
                if (btnCounter == letter.length) {
                    GameProgress.refreshProgress();
                    isPowerDisabled = true;
                    lettersBeingShown = 0;
                    spacesThrough = 0;
                    count++;

                    if (noMistakeDone) {
                        // A flawless word is marked learnt in the topic, using the original word's
                        // number and the level argument 4.
                        Choices.setWordLearnt(Choices.getTopic(), Randomize.getOrgWordNumber(), 4);
                    } else {
                        mistakes++;
                    }
                    Speech.playCorrect();
                    if (!Choices.getListeningDisabled()) {
                        Speech.playSound();
                    }
                    PauseTransition p = new PauseTransition(Duration.seconds(1));
                    p.setOnFinished(e1 -> {
                        for (int j = 0; j < letter.length; j++) {
                            buttonPane.getChildren().remove(letter[j]); // usuwa wszystkie buttony
                        }
                        isPowerDisabled = false;
                    });
                    p.play();

                    // The final word goes to finishGame; otherwise the next word is loaded once
                    // its buttons have cleared.
                    if (count == Choices.getWordCount()) {
                        PauseTransition pause = new PauseTransition(Duration.seconds(1));
                        pause.setOnFinished(e1 -> finishGame());
                        pause.play();
                    } else {
                        PauseTransition pause = new PauseTransition(Duration.seconds(1));
                        pause.setOnFinished(e1 -> {
                            noMistakeDone = true;
                            checkPower();
                            orgWord.setText(Randomize.getOrgWord());
                            hiddenWord.setText(getHiddenNew(getNewWord()));
                            // setLetters also resets btnCounter and the reveal counters, and adds
                            // the new buttons to the grid emptied by the earlier pause.
                            setLetters();
                            orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));
                            hiddenWord.setTextFill(Paint.valueOf(WordLists.getColor()));
                        });
                        pause.play(); //uruchom kolejne zadanie                    
                    }
                }
                // Every correct press fades its button out, including the last one.
                FadeTransition ft = new FadeTransition(Duration.seconds(1), letter[i]);
                ft.setFromValue(1.0);
                ft.setToValue(0.0);
                ft.play();
            }
        });
    }

    /**
     * Characters before lettersBeingShown are copied as they are; each later space becomes three
     * spaces and each other character becomes "_ ". For example, "ab cd" with 2 shown gives "ab
     * _ _ ".
     */
    private static String getHiddenNew(String word) { // zwraca zdanie z pustymi miejscami zamiennymi dla literek
        String toReturn = "";

        for (int i = 0; i < lettersBeingShown; i++) {
            char ch = word.charAt(i);
            toReturn += ch;
        }
        for (int i = lettersBeingShown; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (ch == ' ') {
                toReturn += "   ";
            } else {
                toReturn += "_ ";
            }
        }
        return toReturn;
    }
}
