/*
 * Builds and shows the results screen after a game mode ends, then wires its buttons to the next
 * step in the mode sequence. setUpFinish scales the raw task score by difficulty and picks a grade
 * message. It then records a new best score for the current topic and resolves any running
 * challenge. The UI nodes and the scaled score live in static fields that each call replaces. The
 * click handlers and getScore read these fields later, so they see the values of the most recent
 * call.
 */
package com.lorrilor.game;

import com.lorrilor.MainApp;
import com.lorrilor.Warning;
import com.lorrilor.functions.BackWindow;
import com.lorrilor.functions.ChallengeWindow;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Helper;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.social.Challenges;
import com.lorrilor.social.Scores;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.view.ListPane;

import java.io.IOException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

/* Сlass is responsible for task Finished screen creation
 * Настроен для всех возможных режимов
 */

public class TaskFinished{
	
	/**
	 * Static UI nodes, recreated on every call to setUpFinish.
	 */
	private static VBox topBox, centreBox;
	/**
	 * Public so other code can reach the current results pane; the quit handler also reads it at
	 * click time.
	 */
	public static StackPane mainPane;
	private static HBox btnBox;
	private static Label topicTitle, title, score, message;
	private static Button restart, next, quit, challenge;
	/**
	 * realScore is the difficulty-scaled score; taskNumber is the 1-based mode code sent to
	 * ChallengeWindow, which is not the same numbering as setScore's index.
	 */
	private static int realScore, taskNumber;
	private static String msg;

	
	/**
	 * cls names the mode that just ended, and taskScore is its raw score, with 100 as the top
	 * grade. Each layout step has to come before the scene root is switched at the end.
	 */
	public static void setUpFinish(String cls, int taskScore) throws IOException, Exception {

		/**********************************************************************************
		 * Setting up title
		**********************************************************************************/
		topicTitle = new Label();
		Labels.setLabelStyle(topicTitle, 40, true);
		title = new Label(Custom.COMPLETED_FOR_TASK_FINISHED);
		Labels.setLabelStyle(title, 40, true);
		topBox = new VBox();
		topBox.setAlignment(Pos.TOP_CENTER);
		topBox.getChildren().addAll(topicTitle, title);
		StackPane.setAlignment(topBox, Pos.TOP_CENTER);

		/**********************************************************************************
		 * setting up score
		**********************************************************************************/
		if (Choices.getDifficulty()==1) {
			// Integer division: a raw 80 gives 26 at difficulty 1 and 160/3 = 53 at difficulty 2.
			realScore = taskScore/3;
		} else if (Choices.getDifficulty()==2) {
			realScore = taskScore*2/3;
		} else if (Choices.getDifficulty()==3) {
			realScore = taskScore;
		}
		msg = "";
		// Grade bands run in descending order, so 100 gets MSG_1 and 80–99 gets MSG_2. Each lower
		// band of 20 gets the next message. A negative score leaves msg empty.
		if (taskScore == 100) 		msg = Custom.MSG_1;
		else if (taskScore >= 80) 	msg = Custom.MSG_2; 
		else if (taskScore >= 60) 	msg = Custom.MSG_3; 
		else if (taskScore >= 40) 	msg = Custom.MSG_4; 
		else if (taskScore >= 20) 	msg = Custom.MSG_5; 
		else if (taskScore >= 0) 	msg = Custom.MSG_6; 
		
		/*
		 * Определение количества очков -
		 * при разных режимах прохождения
		 * инфо очков тоже меняется
		 */
		String scoreToShow;
		// Only the two lower difficulties show both values, for example "80\n(53 …)" at difficulty
		// 2.
		if (Choices.getDifficulty()==1 || Choices.getDifficulty()==2)
			scoreToShow = 	Custom.SCORE + ": " + taskScore + "\n(" + realScore + " " + Custom.IN_TOTAL + ")";
		else 
			scoreToShow = 	Custom.SCORE + ": " + taskScore;
		
		score = new Label(scoreToShow);
		Labels.setLabelStyle(score, Custom.TEXT_SIZE_LARGER, true);
		
		/**********************************************************************************
		 * Setting up message
		**********************************************************************************/
		message = new Label();
		Labels.setLabelStyle(message, Custom.TEXT_SIZE_LARGER, true);
		message.setTextAlignment(TextAlignment.CENTER);

		/**********************************************************************************
		 * setting up buttons
		**********************************************************************************/
		restart = new Button(Custom.RESTART_TEXT);
		Buttons.setTaskFinishedButtons(restart, Custom.BUTTON_TEXT_NORMAL, true);
		next = new Button(Custom.NEXT_BUTTON_TEXT);
		Buttons.setTaskFinishedButtons(next, Custom.BUTTON_TEXT_NORMAL, true);
		btnBox = new HBox(10);
		btnBox.setAlignment(Pos.CENTER);
		btnBox.getChildren().addAll(restart, next);
		
		centreBox = new VBox(10);
		centreBox.setAlignment(Pos.CENTER);
		StackPane.setAlignment(centreBox, Pos.CENTER);
		centreBox.setMaxHeight(Custom.SCREEN_HEIGHT * 5/7);
		centreBox.setMaxWidth(Custom.SCREEN_WIDTH*4/5);
		centreBox.getChildren().addAll(message, score, btnBox);
		
		// Must run after centreBox is built, because the group score list is appended to it below
		// the buttons.
		addGroupScores();
		
		/**********************************************************************************
		 * Определяет какой у нас режим игры
		**********************************************************************************/
		if (cls.equals("Pronunciation")) 				taskNumber = 1;
		else if (cls.equals("OrgToNew")) 				taskNumber = 2;
		else if (cls.equals("MixedWordsGame"))	 		taskNumber = 3;
		else if (cls.equals("HardcoreGame")) 			taskNumber = 4;
		else if (cls.equals("Speaking")) 				taskNumber = 5;
		else if (cls.equals("NewToOrg"))				taskNumber = 6;

		/**********************************************************************************
		 * Настройка кнопки Quit
		**********************************************************************************/
		quit = new Button(Custom.BACK_BUTTON_TEXT);				// создание кнопки
		Buttons.setGameButtonStyle(quit, true);							// стилизация кнопки
		StackPane.setAlignment(quit, Pos.BOTTOM_RIGHT);	// Размещение кнопки в StackPane
		// mainPane is still unassigned here, but the lambda reads the static field when clicked,
		// after it has been set. The visibility check stops a second back window from opening.
		quit.setOnAction(event -> {
			if(!BackWindow.getIsWindowVisible())
				BackWindow.setWindow(mainPane);
		});


		challenge = new Button(Custom.CHALLENGE_BUTTON_TEXT);
		Buttons.setStartAllButtons(challenge, true);
		StackPane.setAlignment(challenge, Pos.BOTTOM_LEFT);
		// taskNumber and realScore are read when the button is clicked, so they hold the values of
		// the latest setUpFinish call. A null friends list produces a warning instead of the
		// challenge dialog.
		challenge.setOnAction(event -> {
			if (Choices.getFriendsList() ==  null) {
				Warning.showWarning("", Custom.NO_FRIENDS_YET);
				return;
			}
			ChallengeWindow.show(Choices.getTopic(), taskNumber, realScore);
		});

		/**********************************************************************************
		 *  создание StackPane, который будет самым главным окном
		 **********************************************************************************/
		mainPane = new StackPane();						// создание панели
		// Inline CSS gradient background for the whole results screen.
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");								// устновка цвета
		mainPane.setPadding(new Insets(0,2,0,2));													// добавляем отступы не весь интерфейс
		
		// добавление всех элементов управления в паненль
		mainPane.getChildren().addAll(							// добавление кнопок на панель
				topBox,												// заголовок
				centreBox,															// сообщение, счет и кнопки
				quit											// кнопку выход
			);
		// The word-viewing mode has no score, so it gets no challenge button.
		if (!cls.equals("SeeWords")) {
			mainPane.getChildren().add(challenge);
		}

		if(cls.equals("SeeWords")) {
			message.setText(Custom.SEE_WORDS_END);
			// The score label is blanked below, so the message is moved up by one eighth of the
			// screen height.
			message.setTranslateY(- Custom.SCREEN_HEIGHT / 8);
			next.setText(Custom.SEE_WORDS_NEXT);
			Buttons.setTaskFinishedButtons(next, Custom.BUTTON_TEXT_SMALLEST, true);
			next.setOnAction(event -> {
				// After viewing words, the flow continues to the MainGame screen in OrgToNew mode.
				Loader.setMainGameMode("OrgToNew");
				Loader.load("MainGame");
			});
			topicTitle.setText(Custom.MODE_LABEL[0]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[0]);
			restart.setText(Custom.SEE_WORDS_RESTART);
			Buttons.setTaskFinishedButtons(restart, Custom.BUTTON_TEXT_SMALLEST, true);
			restart.setOnAction(event -> {
				Loader.load("SeeWords");
			});
			score.setText("");
		} else if(cls.equals("OrgToNew")) {
			topicTitle.setText(Custom.MODE_LABEL[2]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[2]);
			if ( taskScore > 20 )
				msg += Custom.ORG_GAME_END;
			// Index 1 stores the best score under the yellow tally; see setScore.
			setScore(realScore, 1);
			message.setText(msg);
			restart.setOnAction(event -> {
				Loader.setMainGameMode("OrgToNew");
				Loader.load("MainGame");
			});
			next.setOnAction(event -> {
				Loader.load("MixedWordsGame");
			});
		} else if(cls.equals("MixedWordsGame")) {
			topicTitle.setText(Custom.MODE_LABEL[3]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[3]);
			if ( taskScore > 20 ) {
				// This branch replaces the grade message instead of appending to it, as the other
				// modes do.
				if(Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage()) && Choices.getListeningDisabled()) {
					msg = Custom.MIXED_WORDS_END_NO_PRON;
				} else {
					msg = Custom.MIXED_WORDS_END;
				}
			}
			setScore(realScore, 2);
			message.setText(msg);
			restart.setOnAction(event -> {
				Loader.load("MixedWordsGame");
			});
			next.setOnAction(event -> {
				// For languages in DIFFERENT_LANGS with listening turned off, the Pronunciation
				// step is skipped and the flow jumps straight to HardcoreGame.
				if(Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage()) && Choices.getListeningDisabled()) {
					Loader.load("HardcoreGame");
				} else {
					Loader.setMainGameMode("Pronunciation");
					Loader.load("MainGame");
				}
			});
		} else if (cls.equals("Pronunciation")) {
			topicTitle.setText(Custom.MODE_LABEL[1]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[1]);
			if ( taskScore > 20 )
				msg += Custom.PRONUNCIATION_END;
			setScore(realScore, 0);
			message.setText(msg);
			restart.setOnAction(event -> {
				Loader.setMainGameMode("Pronunciation");
				Loader.load("MainGame");
			});
			next.setOnAction(event -> {
				Loader.load("HardcoreGame");
			});
		} else if(cls.equals("HardcoreGame")) {
			topicTitle.setText(Custom.MODE_LABEL[4]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[4]);
			if ( taskScore > 20 )
				msg += Custom.HARDCORE_END;
			setScore(realScore, 3);
			message.setText(msg);
			restart.setOnAction(event -> {
				Loader.load("HardcoreGame");
			});
			next.setOnAction(event -> {
				Loader.load("SpeakingGame");
			});
		} else if(cls.equals("Speaking")) {
			topicTitle.setText(Custom.MODE_LABEL[5]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[5]);
			if ( taskScore > 20 )
				msg += Custom.SPEAKING_END;
			setScore(realScore, 4);
			message.setText(msg);
			restart.setOnAction(event -> {
				Loader.load("SpeakingGame");
			});
			next.setOnAction(event -> {
				Loader.setMainGameMode("NewToOrg");
				Loader.load("MainGame");
			});
		} else if(cls.equals("NewToOrg")) {
			topicTitle.setText(Custom.MODE_LABEL[6]);
			topicTitle.setStyle(topicTitle.getStyle() + Custom.MODE_COLOUR[6]);
			setScore(realScore, 5);
			restart.setOnAction(event -> {
				Loader.setMainGameMode("NewToOrg");
				Loader.load("MainGame");
			});
			// This is the last mode in the sequence, so the back button is removed and Escape
			// advances instead (see below).
			mainPane.getChildren().remove(quit);
			next.setOnAction(event -> {
				Loader.load("ReviewTopic");
			});
			if ( taskScore > 20 )
				msg += Custom.NEW_GAME_END;
			message.setText(msg);
		}
		// В конце загрузки настраимаем показ
		MainApp.scene.setRoot(mainPane);
		// Scene fill sits behind the root pane's own gradient.
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

		// Runs after the score has been recorded, so any running challenge is resolved against
		// this game's realScore.
		sortChallengeMode();
		BackWindow.setBackFunction(mainPane);

		/*
		 * Escape переходит дальше, неизвестная клавиша показывает громкость
		 */
		if (cls.equals("NewToOrg")) {
			MainApp.scene.setOnKeyReleased(event -> {
				KeyCode kc = event.getCode();
				if(kc.equals(KeyCode.ESCAPE)) {
					// Firing next loads ReviewTopic. Resetting the visibility flag keeps a back
					// window from being treated as still open on the new screen.
					next.fire();
					BackWindow.setIsWindowVisible(false);
				} else if(kc.toString().equals("UNDEFINED")) {
					Sound.showVolumeBar();
				}
			});
		}

		/*
		 * Показ помощи
		 */
		if (Choices.getGamesPlayed()>10 && Choices.getDifficulty()==1)
			Helper.showHelp(Helper.DIFFICULTY_REMINDER);

		// The challenges hint is shown for every mode except word viewing, matching the screens
		// that have a challenge button.
		if (!cls.equals("SeeWords"))
			Helper.showHelp(Helper.CHALLENGES);
	}



	/**
	 * Устанавливаем счет указанного режима -
	 * если он выше того, что был.
	 * taskNumber = номер режима:
	 * 0 - произношение, 1 - OrgToNew,
	 * 2 - перемешанные слова, 3 - тяжелый режим,
	 * 4 - Speaking, 5 - NewToOrg
	 * 
	 * 
	 * @param scoreObtained
	 * @param taskNumber
	 * 		
	 */
	private static void setScore(int scoreObtained, int taskNumber) {
		// Compares against the stored best for this topic and mode index. Example: stored 40 and
		// obtained 53 give scoreDiff 13. Then 13 is added to the mode's colour tally and to the
		// total, and 53 becomes the new best.
		int scoreDiff = scoreObtained - Choices.getScore(Choices.getTopic(), taskNumber);
		// Only an improvement changes anything, so repeating a mode with a lower or equal score
		// never lowers the tallies.
		if (scoreDiff > 0) {
			if (taskNumber==0)
				Choices.setBlue(scoreDiff);
			else if (taskNumber==1)
				Choices.setYellow(scoreDiff);
			else if (taskNumber==2)
				Choices.setGreen(scoreDiff);
			else if (taskNumber==3)
				Choices.setRed(scoreDiff);
			else if (taskNumber==4)
				Choices.setWhite(scoreDiff);
			else if (taskNumber==5)
				Choices.setPurple(scoreDiff);

			Choices.setTotal(scoreDiff);
			// Writes the realScore field. Every caller in setUpFinish passes realScore as
			// scoreObtained, so the two values match.
			Choices.setScore(Choices.getTopic(), taskNumber,realScore);
		}
	}


	private static void addGroupScores() {
		// The list is added only when group scores exist; otherwise centreBox keeps just the
		// message, score and buttons.
		if(Scores.groupScoresAvailable()) {
			String[][] scores = Scores.getGroupScores();
			ListPane list = new ListPane(
					"-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;",
					Custom.GROUP_SCORES_TOP, 3,
					Custom.SCREEN_WIDTH * 9 / 10, Custom.SCREEN_HEIGHT * 38 / 100
			);
			list.addColumnTitles(new String[] {Custom.NAME, Custom.OPTIONS_LANG_TEXT, Custom.SCORE});

			// Only the first three entries of each row are used, in the order name, language and
			// score, to match the column titles.
			for (int i = 0; i < scores.length; i++)
				list.addRow(new String[] {scores[i][0], scores[i][1], scores[i][2]});

			centreBox.getChildren().add(list);
		}
	}

	private static void sortChallengeMode() {
		// The challenge flag is cleared before the outcome is decided, so a challenge is judged
		// once and the next results screen does not judge it again.
		if (Challenges.inChallengeMode() ) {
			Challenges.setChallengeMode(false);
			// Reaching exactly the target score counts as completing the challenge.
			boolean completedChallenge = realScore >= Challenges.getChallengeScore();
			if(completedChallenge) {
				Challenges.completeChallenge(Challenges.getChallengeName());
			} else {
				Challenges.failChallenge(Challenges.getChallengeName());
			}
		}
	}

	/**
	 * Returns the scaled score of the most recent setUpFinish call, or 0 if the method has not run
	 * yet.
	 */
	public static int getScore(){
		return realScore;
	}
}
