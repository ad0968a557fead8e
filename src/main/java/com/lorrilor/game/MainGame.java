/*
 * Runs the multiple-choice word game: the word or play button on top, and six answer buttons in a
 * grid, where newWord1 always holds the correct word and the other five hold wrong ones. All state
 * is static, and setGame resets it through initGameMode before it builds the screen. A correct
 * press locks the buttons, pauses one second, then loads the next word and shuffles the grid until
 * the word count is reached. The half power-up in mainGamePower removes three wrong buttons and
 * stacks the rest in one column, and checkPower puts them back on the next correct answer.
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javafx.animation.PauseTransition;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

public class MainGame {

	private static String gameMode;
	/**
	 * Digit strings used as sets of random indices already picked in the power-up loops; each is
	 * emptied after its loop so the next call starts fresh.
	 */
	private static String mainCounter = "";
	private static String coordCounter = "";
	private static int mistakes;
	private static int count;
	private static int score;

	/**
	 * True from a power-up press until the next correct answer, so the power-up works at most once
	 * per word.
	 */
	private static boolean isPowerUsed = false;
	private static boolean buttonsAreOrg;
	private static boolean topWordIsOrg;
	/**
	 * Cleared by addMistake; while it stays true, a correct press marks the word as learnt.
	 */
	private static boolean firstTimeCorrect;
	private static Random randomnumber = new Random();

	private static Label orgWord;
	private static Button newWord1;
	private static Button newWord2;
	private static Button newWord3;
	private static Button newWord4;
	private static Button newWord5;
	private static Button newWord6;
	public static StackPane mainPane;
	private static GridPane newWords;
	private static VBox orgBox;

	/**
	 * Set during the one-second pause after a correct answer, so further presses and the power-up
	 * are ignored until the next word is shown.
	 */
	private static boolean disableBtn = false;
	/**
	 * Grid IDs (2 to 6) of the three buttons the power-up removed, filled in the order they were
	 * picked; checkPower reads them to put the buttons back.
	 */
	private static int btnNumber[] = new int[3];
	/**
	 * Buttons keyed "1" to "6" by grid ID; removed buttons are dropped so it holds only the ones
	 * still shown.
	 */
	private static Map<String, Button> buttonMap = new HashMap<String, Button>();

	// Build and show the game screen for the given game mode
	public static void setGame(String mode) throws IOException, Exception {

		gameMode = mode;
		initGameMode(mode);

		orgWord = new Label();
		Labels.setGameLabelStyle(orgWord, topWordIsOrg);

		newWord1 = new Button();
		Buttons.setCorrectButton(newWord1, buttonsAreOrg);
		// newWord1 is always the right answer, since setWords gives it Randomize.getNewWord and
		// setCoords moves it to a random cell each round.
		newWord1.setOnAction((event) -> { // Correct answer
			if (!disableBtn) {
				Speech.playCorrect();
				GameProgress.refreshProgress();

				if (firstTimeCorrect) {
					if (gameMode.equals("Pronunciation")) {
						// The last argument is a per-mode code (1, 2 or 6) passed on as given;
						// only a word answered with no mistake is marked.
						Choices.setWordLearnt(Choices.getTopic(), Randomize.getOrgWordNumber(), 1);
					} else if (gameMode.equals("OrgToNew")) {
						Choices.setWordLearnt(Choices.getTopic(), Randomize.getOrgWordNumber(), 2);
					} else if (gameMode.equals("NewToOrg")) {
						Choices.setWordLearnt(Choices.getTopic(), Randomize.getOrgWordNumber(), 6);
					}
				}
				// Re-armed for the next word after any correct answer.
				firstTimeCorrect = true;

				disableBtn = true;
				if (mode.equals("OrgToNew") && !Choices.getListeningDisabled()) {
					Speech.playSound(newWord1.getText());
				}
				newWord1.setStyle(Custom.CORRECT_STYLING[Text.getFontType(buttonsAreOrg)] + Custom.BUTTON_TEXT_NORMAL);

				final PauseTransition pause = new PauseTransition(Duration.seconds(1));
				pause.setOnFinished((event2) -> { // Next word if correct
					// count counts correct answers; with a word count of 10, the tenth correct
					// press makes count 10 and ends the game instead of loading an eleventh word.
					count++;
					// Restores removed buttons before setCoords, so all six are back in the grid
					// when they get new cells.
					checkPower();
					if (count == Choices.getWordCount()) {
						finishGame();
					} else {
						newWord1.setStyle(
								Custom.BUTTON_STYLING[Text.getFontType(buttonsAreOrg)] + Custom.BUTTON_TEXT_NORMAL);
						setWords();
						setCoords();
						if (mode.equals("NewToOrg") && !Choices.getListeningDisabled()) {
							Speech.playSound(orgWord.getText());
						}
						if (mode.equals("Pronunciation") && !Choices.getListeningDisabled()) {
							Speech.playSound(newWord1.getText());
						}
					}
					disableBtn = false;
				});
				pause.play();
			}
		});

		newWord2 = new Button();
		Buttons.setWrongButton(newWord2, buttonsAreOrg);

		newWord3 = new Button();
		Buttons.setWrongButton(newWord3, buttonsAreOrg);

		newWord4 = new Button();
		Buttons.setWrongButton(newWord4, buttonsAreOrg);

		newWord5 = new Button();
		Buttons.setWrongButton(newWord5, buttonsAreOrg);

		newWord6 = new Button();
		Buttons.setWrongButton(newWord6, buttonsAreOrg);

		// Reads the coordinates Randomize has just drawn, and setWords fills in the first word;
		// both must run after the six buttons exist.
		setCoords();
		setWords();

		newWords = new GridPane();
		newWords.setAlignment(Pos.CENTER);
		newWords.setHgap(10.0);
		newWords.setVgap(10.0);
		newWords.getChildren().addAll(newWord1, newWord2, newWord3, newWord4, newWord5, newWord6);

		orgBox = new VBox();
		orgBox.setAlignment(Pos.TOP_CENTER);
		orgBox.getChildren().add(orgWord);
		orgBox.setMaxHeight(100.0);
		orgBox.setTranslateY(Custom.SCREEN_HEIGHT / 40 + Custom.SCREEN_HEIGHT / 123);
		StackPane.setAlignment(orgBox, Pos.TOP_CENTER);

		// With listening on, NewToOrg hides the word to guess and shows only a play button that
		// speaks it.
		if (mode.equals("NewToOrg") && !Choices.getListeningDisabled()) {
			orgBox.getChildren().remove(orgWord);
			orgBox.getChildren().add(Speech.getPlayButton());
			Speech.playSound(orgWord.getText());
		}

		if (mode.equals("Pronunciation")) { // Show play button on screen if
											// Pronunciation mode
			if (Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage()))
				orgBox.getChildren().remove(orgWord);
			orgBox.getChildren().add(Speech.getPlayButton());
			Speech.playSound(newWord1.getText());
		}

		mainPane = new StackPane();
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
		// StackPane paints later children on top, so the back button and power-up sit above the
		// grid and the word box.
		mainPane.getChildren().addAll(GameProgress.getProgressBar(), newWords, orgBox,
				Buttons.getGameBackButton(mainPane, true), PowerUps.halfPowerUp());

		MainApp.scene.setRoot(mainPane);
		MainApp.scene.setFill(Custom.GAME_SCENE_BACKGROUND);
		BackWindow.setBackFunction(mainPane);

		// Show help box depending on game mode
		if (mode.equals("OrgToNew")) {
			Helper.showHelp(Helper.MULT_CHOICE);
		} else if (mode.equals("Pronunciation")) {
			Helper.showHelp(Helper.LISTEN);
		} else if (mode.equals("NewToOrg")) {
			Helper.showHelp(Helper.COOL_DOWN);
		}
	}


	// Set GridPane location to random coordinates
	private static void setCoords() {
		Randomize.setButtonCoordinates(6, "MultipleChoice"); // Assign random
																// coordinates
		GridPane.setConstraints(newWord1, Randomize.getX(0), Randomize.getY(0)); // Set
																					// those
																					// coordinates
		GridPane.setConstraints(newWord2, Randomize.getX(1), Randomize.getY(1));
		GridPane.setConstraints(newWord3, Randomize.getX(2), Randomize.getY(2));
		GridPane.setConstraints(newWord4, Randomize.getX(3), Randomize.getY(3));
		GridPane.setConstraints(newWord5, Randomize.getX(4), Randomize.getY(4));
		GridPane.setConstraints(newWord6, Randomize.getX(5), Randomize.getY(5));
	}

	/**
	 * Only newWord1 gets the correct word; the top label's color comes from WordLists on each
	 * call.
	 */
	private static void setWords() {
		orgWord.setText(Randomize.getOrgWord());
		orgWord.setTextFill(Paint.valueOf(WordLists.getColor()));

		newWord1.setText(Randomize.getNewWord());

		newWord2.setText(Randomize.getFirstWrong());
		newWord3.setText(Randomize.getSecondWrong());
		newWord4.setText(Randomize.getThirdWrong());
		newWord5.setText(Randomize.getFourthWrong());
		newWord6.setText(Randomize.getFifthWrong());
	}

	/**
	 * Counts every wrong press and stops the current word from being marked learnt.
	 */
	public static void addMistake() {
		mistakes++;
		firstTimeCorrect = false;
	}

	public static boolean getPowerSelected() {
		return isPowerUsed;
	}

	public static boolean getDisableBtn() {
		return disableBtn;
	}

	// Remove three of the wrong buttons
	public static void mainGamePower() {
		// Ignored if already used for this word or while the answer pause is running.
		if (!isPowerUsed && !disableBtn) {
			// Rebuilt on each use so all six buttons are in the map before three are removed.
			setUpMap();
			int ranNum;
			isPowerUsed = true;
			do {
				// nextInt(5) gives 0 to 4, so grid IDs run 2 to 6 and newWord1 is never removed.
				ranNum = randomnumber.nextInt(5);

				if (mainCounter.indexOf(Integer.toString(ranNum)) == -1) { // If
																			// button
																			// number
																			// wasn't
																			// used
																			// yet
					int btnGridID = ranNum + 2;

					// The number of buttons already removed picks the slot, so btnNumber ends up
					// holding three different IDs.
					if (mainCounter.length() == 0) {
						btnNumber[0] = btnGridID;
					} else if (mainCounter.length() == 1) {
						btnNumber[1] = btnGridID;
					} else {
						btnNumber[2] = btnGridID;
					}

					if (btnGridID == 2) {
						newWords.getChildren().remove(newWord2);
					} else if (btnGridID == 3) {
						newWords.getChildren().remove(newWord3);
					} else if (btnGridID == 4) {
						newWords.getChildren().remove(newWord4);
					} else if (btnGridID == 5) {
						newWords.getChildren().remove(newWord5);
					} else if (btnGridID == 6) {
						newWords.getChildren().remove(newWord6);
					}
					removeFromMap(btnGridID);
					mainCounter += Integer.toString(ranNum);
				}
			} while (mainCounter.length() < 3); // Repeat until 3 wrong buttons
												// are removed

			mainCounter = "";

			// Reads btnNumber, so it must run after all three removals are recorded.
			setCoordinatesAfterRemove();
		}
	}

	// Add removed buttons again to pool after correct answer
	private static void checkPower() {
		// Does nothing unless the power-up was used for this word.
		if (isPowerUsed) {
			for (int a = 0; a < 3; a++) {
				int btnNo = btnNumber[a];

				if (btnNo == 2) {
					newWords.getChildren().add(newWord2);
				} else if (btnNo == 3) {
					newWords.getChildren().add(newWord3);
				} else if (btnNo == 4) {
					newWords.getChildren().add(newWord4);
				} else if (btnNo == 5) {
					newWords.getChildren().add(newWord5);
				} else if (btnNo == 6) {
					newWords.getChildren().add(newWord6);
				}
			}
			isPowerUsed = false;
			// Puts the power-up button back to its normal style.
			PowerUps.halfBtn.setStyle(Custom.BUTTON_STYLING[Text.getFontType(true)] + Custom.BUTTON_TEXT_NORMAL);

		}
	}

	private static void setUpMap() {
		buttonMap.put("1", newWord1);
		buttonMap.put("2", newWord2);
		buttonMap.put("3", newWord3);
		buttonMap.put("4", newWord4);
		buttonMap.put("5", newWord5);
		buttonMap.put("6", newWord6);
	}

	private static void removeFromMap(int i) {
		buttonMap.remove(Integer.toString(i));
	}

	private static Button getFromMap(int i) {
		return buttonMap.get(Integer.toString(i));
	}

	// Put the remaining buttons in one column in random order, skipping the
	// removed buttons
	private static void setCoordinatesAfterRemove() {
		int ranNum;
		int btnGridID;

		// Starts at -1 so the first button placed goes to row 0.
		int counter = -1;
		do {// Until 3 buttons are placed
			// IDs run 1 to 6 and the three removed ones are skipped; if 3, 5 and 6 were removed,
			// only 1, 2 and 4 pass, and they get rows 0, 1 and 2 of column 0 in the order drawn.
			ranNum = randomnumber.nextInt(6);
			btnGridID = ranNum + 1;
			if (coordCounter.indexOf(Integer.toString(ranNum)) == -1 && btnGridID != btnNumber[0]
					&& btnGridID != btnNumber[1] && btnGridID != btnNumber[2]) {
				counter++;
				GridPane.setConstraints(getFromMap(btnGridID), 0, counter);
				coordCounter += Integer.toString(ranNum);
			}

		} while (coordCounter.length() < 3);

		coordCounter = "";
	}

	private static void initGameMode(String mode) {
		int taskNumber;

		// Pronunciation maps to task 0, OrgToNew to 1, and every other mode to 5; the number is
		// passed to scanFriendsScores.
		if (mode.equals("Pronunciation")) {
			taskNumber = 0;
		} else if (mode.equals("OrgToNew")) {
			taskNumber = 1;
		} else {
			taskNumber = 5;
		}

		// Only the three known modes set the font flags; any other mode keeps the values from the
		// last game.
		if (mode.equals("Pronunciation")) {
			topWordIsOrg = true;
			buttonsAreOrg = false;
		} else if (mode.equals("OrgToNew")) {
			topWordIsOrg = true;
			buttonsAreOrg = false;
		} else if (mode.equals("NewToOrg")) {
			topWordIsOrg = false;
			buttonsAreOrg = true;
		}
		
		Scores.scanFriendsScores(Choices.getTopic(), taskNumber);

		Randomize.setMode(mode);
		Randomize.resetCounter();
		isPowerUsed = false;
		count = 0;
		mistakes = 0;
		score = 0;
		firstTimeCorrect = true;
		// Counted as soon as a game is set up, before any answer.
		Choices.increaseGamesPlayed();
	}

	private static void finishGame() {
		if (ShowAd.isAdLoaded()) {
			ShowAd.showAd();
		}

		// Caps mistakes so the score cannot go below zero.
		if (mistakes > Choices.getWordCount()) { // Keep mistakes within word count
			mistakes = Choices.getWordCount();
		}

		// Uses integer division: 10 words and 2 mistakes give 100 - 10 * 2 = 80; 3 words and 3
		// mistakes give 100 - 33 * 3 = 1.
		score = (100 - ((100 / Choices.getWordCount()) * mistakes));

		// Hands the mode and score to the results screen, which is loaded next.
		Loader.setTaskFinishedClass(gameMode);
		Loader.setTaskFinishedScore(score);
		Loader.load("TaskFinished");
	}

}
