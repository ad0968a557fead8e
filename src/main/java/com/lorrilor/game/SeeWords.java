/*
 * Shows one word pair at a time, the word in each language with an optional play button, with no
 * scoring. Each press of the next button shows a new pair from Randomize until the word count is
 * reached, and the next press after that opens the results screen with a score of 0.
 */
package com.lorrilor.game;

import com.lorrilor.MainApp;
import com.lorrilor.functions.BackWindow;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.ShowAd;
import com.lorrilor.game.functions.GameProgress;
import com.lorrilor.game.functions.Randomize;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.social.Scores;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import java.io.IOException;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

public class SeeWords {

	/**
	 * Number of pairs shown so far; setSeeWords resets it to 0.
	 */
	private static int count;
	private static Label orgWord;
	private static Label orgWordTop;
	private static Label newWord;
	private static Label newWordTop;
	private static Button next;
	public static StackPane mainPane;
	private static VBox orgBox;
	private static VBox newBox;
	
	public static void setSeeWords() throws IOException {
		initGameMode();

		orgWord = new Label("");
		Labels.setGameLabelStyle(orgWord, true);

		orgWordTop = new Label(Custom.ORG_LANGUAGE);
		Labels.setLabelStyle(orgWordTop, Custom.TEXT_SIZE_LARGER, true);
		
		newWord = new Label("");
		Labels.setGameLabelStyle(newWord, false);

		newWordTop = new Label(Custom.NEW_LANGUAGE);
		Labels.setLabelStyle(newWordTop, Custom.TEXT_SIZE_LARGER, true);

		orgBox = new VBox(2);
		orgBox.getChildren().addAll(orgWordTop, orgWord);
		orgBox.setAlignment(Pos.TOP_CENTER);
		orgBox.setTranslateY(Custom.SCREEN_HEIGHT / 40);
		StackPane.setAlignment(orgBox, Pos.TOP_CENTER);
		
		newBox = new VBox(2);
		newBox.getChildren().addAll(newWordTop, newWord);
		
        // The play button is added only when listening is on.
        if (!Choices.getListeningDisabled()) {
            newBox.getChildren().add(Speech.getPlayButton());
        }
		
		newBox.setAlignment(Pos.CENTER);
		newBox.setTranslateY(-Custom.SCREEN_HEIGHT / 5);
		StackPane.setAlignment(newBox, Pos.CENTER);

		next = new Button(Custom.NEXT_BUTTON_TEXT);
		Buttons.setGameButtonStyle(next, true);
		StackPane.setAlignment(next, Pos.CENTER);
		next.setOnAction((event) -> {// Next word button
			// The press after the last pair ends the task: with 5 words, the initial fire and four
			// presses show pairs 1 to 5, and the next press calls finishGame.
			if (count == Choices.getWordCount()) {
				finishGame();
			} else {

				// Skipped on the first fire so the progress bar does not count the first pair
				// before it is seen.
				if (count != 0) {
					GameProgress.refreshProgress();
				}

				count++;
				orgWord.setText(Randomize.getOrgWord());
				newWord.setText(Randomize.getNewWord());
				if (!Choices.getListeningDisabled()) Speech.playSound();
				orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));
				newWord.setTextFill(Paint.valueOf(WordLists.getColor()));
			}
		});

		mainPane = new StackPane();
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
		mainPane.getChildren().addAll(GameProgress.getProgressBar(),  orgBox, newBox, next, Buttons.getSeeWordsBackButton("SeeWords", true));

		MainApp.scene.setRoot(mainPane);
		MainApp.scene.setFill(Custom.GAME_SCENE_BACKGROUND);
		// Fired once after the scene is set, so the first pair shows without a press and count
		// becomes 1.
		next.fire();
		BackWindow.setBackFunction(mainPane);

	}

	private static void finishGame() {
		if (ShowAd.isAdLoaded()) {
			ShowAd.showAd();
		}
		Loader.setTaskFinishedClass("SeeWords");
		// Reports 0 because no answers are checked in this task.
		Loader.setTaskFinishedScore(0);
		Loader.load("TaskFinished");
	}

	private static void initGameMode() {
		// Marks friends' scores as not available for this task, unlike MainGame, which scans them.
		Scores.setScoresNotAvailable();
		Randomize.resetCounter();
		// Randomize is set to OrgToNew, as it is for that MainGame mode.
		Randomize.setMode("OrgToNew");
		count = 0;
	}

}
