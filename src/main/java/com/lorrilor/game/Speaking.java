/*
 * Runs one speaking round. setSpeak resets the shared static state and builds a screen with a word
 * in the known language, a partly masked form of the word to learn, and a button that starts
 * Android speech recognition in a locale built from the chosen languages. initGameMode registers a
 * result handler for each round. The handler compares the best transcription with the target word,
 * plays a sound and counts words and mistakes. After a two-second pause it either shows the next
 * word or scores the round and loads the finish screen. isPowerDisabled blocks new answers during
 * that pause, and speakingPower reads the word pieces that getHiddenNew stores.
 */
package com.lorrilor.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.util.Log;

import com.lorrilor.MainApp;
import com.lorrilor.Warning;
import com.lorrilor.functions.BackWindow;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Connection;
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

import java.util.ArrayList;
import java.util.Locale;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import javafxports.android.FXActivity;

/**
 * Speaking minigame.
 */
public class Speaking {
     
    /**
     * The main StackPane of this class.
     */
    public static StackPane mainPane;
    
    /**
     * The label showing the word in a known language.
     */
    static Label orgWord;
    
    /**
     * The label showing the word in the new language.
     */
    static Label newWord;
    
    /**
     * If a "power-up" is selected or not.
     */
    static boolean isPowerSelected = false;
    
    /**
     * If it is possible to use more "power-ups".
     */
    static boolean isPowerDisabled = false;
    
    /**
     * Holds the new word broken in three parts.
     */
    private static String firstPart, hiddenBit, endPart;
    
    /**
     * The current word number.
     */
    static int count;
    
    /**
     * The number of mistakes the user has made.
     */
    static int mistakes;
    
    /**
     * The score of the user in this session.
     */
    private static int score;
    
    /**
     * The top VBox of this class.
     */
    private static VBox topBox;
    
    /**
     * Start speaking Button.
     */
    private static Button startSpeak;
    
    /**
     * Creates the Speaking minigame scene of the Lorrilor app.
     */
    public static void setSpeak() {
        // This must run first: it registers the result handler and resets Randomize and the
        // counters before the first word is fetched below.
        initGameMode();
        
        orgWord = new Label(Randomize.getOrgWord());
        Labels.setGameLabelStyle(orgWord, true);
        orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));

        // Besides returning the masked text, getHiddenNew fills firstPart, hiddenBit and endPart
        // for this word, which speakingPower later joins to reveal it.
        newWord = new Label(getHiddenNew(Randomize.getNewWord()));
        Labels.setLabelStyle(newWord, Custom.TEXT_SIZE_LARGER, false);
        newWord.setTextFill(Paint.valueOf(WordLists.getColor()));

        // Spacing and vertical offset scale with screen height, so the layout keeps its
        // proportions on different devices.
        topBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        topBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(topBox, Pos.TOP_CENTER);
        topBox.setTranslateY((Custom.SCREEN_HEIGHT / 40) + 5);
        topBox.getChildren().addAll(orgWord, newWord);

        startSpeak = new Button(Custom.SAY_IT);
        Buttons.setGameButtonStyle(startSpeak, true);
        startSpeak.setOnAction((ae) -> {
            promptSpeechInput();
        });
        StackPane.setAlignment(startSpeak, Pos.CENTER);

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: "
        + "linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,"
        + "#207cca 68%,#7db9e8 100%);");
        // StackPane draws later children on top, so the back button, added last, sits above the
        // progress bar, words, answer button and power-up control.
        mainPane.getChildren().addAll(GameProgress.getProgressBar(),
        topBox, startSpeak, PowerUps.revealPowerUp(),
        Buttons.getGameBackButton(mainPane, true));
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.GAME_SCENE_BACKGROUND);
        BackWindow.setBackFunction(mainPane);
        
        // Offline, a warning replaces the help screen, but the answer button below is still wired
        // and can still launch recognition.
        if (!Connection.isOnline()) {
            Warning.showSpeakingDisabledWarning("", 
                    Custom.REQUIRES_CONNECTION_GAME);
        } else {
            Helper.showHelp(Helper.SPEAK);
        }

    }
    
    /**
     * Reveals the hidden bit of the new word, as a power-up for the user.
     */
    public static void speakingPower() {
        // Only the first use for a word changes the label; the flag is cleared only when the
        // handler shows the next word.
        if (!isPowerSelected) {
            newWord.setText(firstPart + hiddenBit + endPart);
            isPowerSelected = true;
        }
    }
    
    /**
     * 
     * @return If a "power-up" is selected.
     */
    public static boolean getPowerSelected() {
        return isPowerSelected;
    }
    
    /**
     * 
     * @return If it is possible to use a "power-up".
     */
    public static boolean getPowerDisabled() {
        return isPowerDisabled;
    }
    
    /**
     * Initializes the variables needed for this game mode.
     */
    private static void initGameMode() {
        Scores.scanFriendsScores(Choices.getTopic(), 4);
        setHandler();
        // Mode and counter are set here, before setSpeak reads the first word from Randomize.
        Randomize.setMode("OrgToNew");
        Randomize.resetCounter();
        // All of these fields are static and persist between rounds, so each must be reset or the
        // old round's counts and locks would carry over.
        isPowerSelected = false;
        count = 0;
        mistakes = 0;
        score = 0;
        isPowerDisabled = false;
        Choices.increaseGamesPlayed();
    }
    
    /**
     * Announces the end of the game and moves the user to the next scene, 
     * showing their score.
     */
    static void finishGame() {
        if (ShowAd.isAdLoaded()) {
            ShowAd.showAd();
        }
        // Clamping keeps mistakes within the word count, so the subtraction below cannot go under
        // zero.
        if (mistakes > Choices.getWordCount()) {
            mistakes = Choices.getWordCount();
        }
        // Integer division runs before the multiplication: with 7 words and 2 mistakes, 100 / 7 is
        // 14, 14 * 2 is 28, and the score is 72.
        score = 100 - 100 / Choices.getWordCount() * mistakes;
        // The finish screen is told the source class and the score before Loader.load switches to
        // it.
        Loader.setTaskFinishedClass("Speaking");
        Loader.setTaskFinishedScore(score);
        Loader.load("TaskFinished");
    }
    
    /**
     * Prompts speech activity.
     */
    private static void promptSpeechInput() {
        // The free-form model suits open speech rather than a fixed command list. Locale.toString
        // joins language and country with an underscore, for example es_ES when the country part
        // is ES.
        Intent intent = new Intent(
        RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, 
        getLanguage().toString());

        try {
            // Request code 100 must match the case in setHandler's switch; results arriving under
            // any other code are ignored.
            FXActivity.getInstance().startActivityForResult(
            intent, 100);
        } catch (ActivityNotFoundException a) {
            // When no speech recognizer can be found, the error is only logged and the screen
            // stays as it was.
            Log.d("Lorrilor Error",
            "Could not start Google Speech activity");
        }
    }
    
    /**
     * Sets the handler for the speech activity.
     */
    private static void setHandler() {
        // The callback gets the request code, result status and returned Intent each time an
        // activity started for a result finishes.
        FXActivity.getInstance().setOnActivityResultHandler((requestCode, 
        resultCode, data) -> {

            switch (requestCode) {
                case 100:
                    // A cancelled or failed recognition skips the break inside this block and
                    // falls through to default, which also does nothing.
                    if (resultCode == Activity.RESULT_OK && data != null) {
                    
                        ArrayList<String> result = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);

                        //Right now, only the best result is taken in consideration.
                        final String wordSaid = result.get(0);
                        
                        // The activity result does not arrive on the JavaFX application thread, so
                        // label and sound updates are posted through runLater.
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                // Power-ups and further answers stay blocked from the moment an
                                // answer arrives until the next word is shown after the pause.
                                if (isPowerDisabled) {
                                    return;
                                }
                                isPowerDisabled = true;
                                GameProgress.refreshProgress();

                                // Right and wrong answers both advance count, so a round always
                                // lasts exactly the chosen word count of answers; only a wrong one
                                // adds to mistakes.
                                if (wordIsCorrect(wordSaid)) {
                                    Speech.playCorrect();
                                    Speech.playSound();
                                    count++;
                                    Choices.setWordLearnt(Choices.getTopic(),
                                          Randomize.getOrgWordNumber(), 5);
                                    PauseTransition pause = new PauseTransition(Duration.seconds(
                                        2));
                                    pause.setOnFinished((event) -> {
                                        // The check runs when the pause ends, after the feedback
                                        // sound, so the last word's result is heard before the
                                        // finish screen loads.
                                        if (count == Choices.getWordCount()) {
                                            finishGame();
                                        } else {
                                            orgWord.setText(Randomize.getOrgWord());
                                            orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));
                                            newWord.setText(getHiddenNew(Randomize.
                                            getNewWord()));
                                            // Answers and power-ups reopen only after the next
                                            // word's labels are set, so a late power-up cannot
                                            // reveal the previous word.
                                            isPowerDisabled = false;
                                            isPowerSelected = false;
                                        }
                                    });
                                    pause.play();
                                } else {
                                    Speech.playWrong();
                                    Speech.playSound();
                                    count++;
                                    mistakes++;                
                                    PauseTransition pause = new PauseTransition(Duration.seconds(
                                    2));
                                    pause.setOnFinished((event) -> {
                                        if (count == Choices.getWordCount()) {
                                            finishGame();
                                        } else {
                                            orgWord.setText(Randomize.getOrgWord());
                                            orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));
                                            newWord.setText(getHiddenNew(Randomize.
                                            getNewWord()));
                                            isPowerDisabled = false;
                                            isPowerSelected = false;
                                        }
                                    });
                                    pause.play();
                                } 
                            }
                        });
                        break;
                    }
                default:
                    break;
            }
           
        });

    }
    
    /**
     * Compares the word said by the user with the new word and returns true 
     * if it is correct, or false if not.
     * @param wordSaid The word said by the user.
     * @return The result of the comparison.
     */
    static boolean wordIsCorrect(String wordSaid) {
        // If neither text has a space, the comparison is an exact, case-sensitive match of the
        // whole strings.
        if (Randomize.getNewWord().indexOf(' ') == -1 && wordSaid.indexOf(' ') 
        == -1) {
            return Randomize.getNewWord().equals(wordSaid);
        } else {
            // Otherwise each side is compared from just after its first space, which drops a
            // leading article. The target "perro" and the said "el perro" both give "perro" and
            // match, because indexOf returns -1 and the loop then copies the whole target.
            String actualPart = "";
            String wordSaidPart = "";

            int actualIndex = Randomize.getNewWord().indexOf(' ');
            int wordSaidIndex = wordSaid.indexOf(' ');

            for (int i = actualIndex + 1; i < Randomize.getNewWord().length(); i++) {
                actualPart += Randomize.getNewWord().charAt(i);
            }
            for (int i = wordSaidIndex + 1; i < wordSaid.length(); i++) {
                wordSaidPart += wordSaid.charAt(i);
            }

            return actualPart.equals(wordSaidPart);
        }
    }
    
    /**
     * Hides part of the new word, showing only a few letters at its start
     * and end.
     * @param newWord The word in the new language.
     * @return The output, displayed on the application.
     */
    static String getHiddenNew(String newWord) {
        String output = "";
        // These static pieces are cleared on every call, because speakingPower joins whatever the
        // last call left in them.
        firstPart = "";
        hiddenBit = "";
        endPart = "";

        //Language-specific operations.
        if (Choices.getNewLanguage().equals("English")) {
            // A leading article goes into firstPart, so it is always shown and never masked. For
            // "the cat", firstPart is "the " and only "cat" is split below.
            if (newWord.startsWith("the ")) { 
                firstPart = "the ";
                String finalString = "";
                for (int i = 4; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString;
            } else if (newWord.startsWith("to ")) { 
                firstPart = "to ";
                String finalString = "";
                for (int i = 3; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString;
            }
        } else if (Choices.getNewLanguage().equals("Spanish")) {
            if (newWord.startsWith("el ", 0) ) {   
                firstPart = "el ";
                String finalString = "";
                for (int i = 3; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString;
            } else if (newWord.startsWith("la ", 0) ) {
                firstPart = "la ";
                String finalString = "";
                for (int i = 3; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString;   
            } else if (newWord.startsWith("los ", 0) ) {
                firstPart = "los ";
                String finalString = "";
                for (int i = 4; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString; 
            } else if (newWord.startsWith("las ", 0) ) {
                firstPart = "las ";
                String finalString = "";
                for (int i = 4; i < newWord.length(); i++) {
                        char letter =  newWord.charAt(i);
                        finalString += letter; }
                newWord = finalString;
            }
        } 
        
        //End of language-specific operations.
        
        int length = newWord.length();

        int hideOrder = 0;
        int appearOrder = 0;

        // Words under 3 letters are fully masked, and words of 3 or 4 show only their first
        // letter.
        if (length < 3) {
            hideOrder = 0;
            appearOrder = 0;
        } else if (length < 5) {
            hideOrder = 0;
            appearOrder = 1;
        } else {
            // Longer words show about a sixth of their letters at each end, and any odd one goes
            // to the start. For length 5, (5/3+1)/2 is 1, so "house" becomes "h_ _ _ e". For
            // length 7, (7/3+1) is 3, which is odd, so two letters lead: "kitchen" becomes "ki_ _
            // _ _ n".
            appearOrder = (length / 3 + 1) / 2;
            hideOrder = appearOrder;
            if ((length / 3 + 1) % 2 == 1) {
                appearOrder++;
            }
        }

        // The leading letters are appended to firstPart, after any article already stored there.
        for (int i = 0; i < appearOrder; i++) {
            char c = newWord.charAt(i);
            firstPart = firstPart + c;
        }

        for (int i = appearOrder; i < length - hideOrder; i++) {
            char c = newWord.charAt(i);
            hiddenBit = hiddenBit + c;
            // A space inside the hidden span shows as three spaces rather than a blank, so the gap
            // between words stays visible while the letters stay masked.
            if (c == ' ') {
                output = output + "   ";
            } else {
                output = output + "_ ";
            }
        }

        // For short words hideOrder is 0, so this loop does not run and endPart stays empty.
        for (int i = length - hideOrder; i < length; i++) {
            char c = newWord.charAt(i);
            endPart = endPart + c;
        }

        // The result keeps the article and leading letters, the masks and the trailing letters.
        // hiddenBit is kept only for speakingPower to restore.
        output = firstPart + output + endPart;
        return output;
    }
    
    /**
     * 
     * @return The current language to be tested, in a proper format 
     * for the Google API.
     */
    private static Locale getLanguage() {
        // Any new language not matched below falls back to en_US. For every matched language, the
        // country part comes from the chosen input language.
        String lang = "en";
        String country = "US";
        if (Choices.getNewLanguage().equals("English")) {
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Spanish")) {
            lang = "es";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Russian")) {
            lang = "ru";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Korean")) {
            lang = "ko";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Japanese")) {
            lang = "ja";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("French")) {
            lang = "fr";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("German")) {
            lang = "de";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Italian")) {
            lang = "it";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Portuguese")) {
            lang = "pt";
            country = Choices.getInputLanguage();
        } else if (Choices.getNewLanguage().equals("Polish")) {
            lang = "pl";
            country = Choices.getInputLanguage();
        }

        return new Locale(lang, country);
    }
    
}
