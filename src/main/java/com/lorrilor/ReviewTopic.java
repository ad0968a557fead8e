/*
 * Builds the topic review screen, which shows per-mode score history lines, a count of words
 * learnt out of the topic's size, and six buttons that launch the practice modes for the chosen
 * topic. When Choices reports that the learnt-words window is needed, a summary of recently learnt
 * words comes first; its Continue button clears that short-term record and then builds the main
 * review. All controls live in static fields that are replaced on every build. Each screen
 * installs its own key-release handler on the shared scene, replacing the handler of the previous
 * screen.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Share;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.Statistics;
import com.lorrilor.functions.Topic;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;
import com.lorrilor.view.ListPane;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;

/**
 * Shows user the topic results and more detailed insight into their progress in
 * the topic
 * 
 * 
 */
public class ReviewTopic {

	// main screen controls
	public static StackPane mainPane;

	private static VBox mainBox, topPane, botPane;

	/**
	 * Font-type index used to pick an entry from each per-mode styling array in addTopicButtons,
	 * so it must be set before any buttons are built.
	 */
	private static int style;

	private static Label title, topPaneTitle, botPaneTitle, wordsLearnt, learntNum;

	/**
	 * Parallel to line: index i holds the label and the statistics line for the same mode, six of
	 * each.
	 */
	private static Label[] mode;

	private static HBox[] line;

	private static GridPane topGrid, botGrid;

	private static Button start, back, mult_btn, match_btn, pron_btn, spell_btn, spk_btn, cool_btn;

	// short words learned controls
	private static VBox learntBox;

	private static Label learntTitle, learntDay, learntOverall;

	private static Button share, next;

	private static HBox btnBox;

	private static ListPane list;

	/**
	 * Entry point that decides which of the two screens to build, according to
	 * Choices.getLearntWindowNeeded().
	 */
	public static void setTopicReview() {

		// Set here rather than in setMainReview so that the Continue path, which calls
		// setMainReview directly, still has a style value.
		style = Text.getFontType(true);

		if (Choices.getLearntWindowNeeded()) {
			setWordsLearntWindow();
		} else {
			setMainReview();
		}
	}

	private static void setMainReview() {

		title = new Label( Topic.getNarrowTopicName(Choices.getTopic()) );
		Labels.setLabelStyle(title, Custom.TEXT_SIZE_TOPIC_TOP, true);
		StackPane.setAlignment(title, Pos.TOP_CENTER);

		topPaneTitle = new Label(Custom.SCORE_HISTORY);
		Labels.setLabelStyle(topPaneTitle, Custom.TEXT_SIZE_LARGER, true);
		StackPane.setAlignment(topPaneTitle, Pos.TOP_CENTER);

		topGrid = new GridPane();
		topGrid.setHgap(5);
		topGrid.setVgap(2);
		topGrid.setAlignment(Pos.CENTER_LEFT);

		// Integer arithmetic: for a 1000-pixel-wide screen each statistics line is 1000 * 7 / 20 =
		// 350 pixels wide.
		final int linesWidth = Custom.SCREEN_WIDTH * 7 / 20;

		mode = new Label[6];
		line = new HBox[6];

		for (int i = 0; i < 6; i++) {

			// Only the first three modes are reordered in the grid. Loop index 0 goes to row 2,
			// index 1 to row 0 and index 2 to row 1, while indices 3 to 5 keep their own rows.
			int position = (i == 0) ? 2 : (i == 1) ? 0 : (i == 2) ? 1 : i;

			// MODE_LABEL is read with an offset of one, so entries 1 to 6 name the six rows and
			// entry 0 is not used here.
			mode[i] = new Label(Custom.MODE_LABEL[i + 1]);
			Labels.setLabelStyle(mode[i], Custom.TEXT_SIZE, true);
			GridPane.setConstraints(mode[i], 0, position);
			topGrid.getChildren().add(mode[i]);

			// The statistics line is requested by the loop index i, not by the grid row, so it
			// stays on the same row as its label.
			line[i] = Statistics.getLine(Choices.getTopic(), i, linesWidth);
			GridPane.setConstraints(line[i], 1, position);
			GridPane.setValignment(line[i], VPos.CENTER);
			topGrid.getChildren().add(line[i]);
		}

		wordsLearnt = new Label(Custom.WORDS_LEARNT);
		Labels.setLabelStyle(wordsLearnt, Custom.TEXT_SIZE, true);
		// Row 6 is the first one free after the six mode rows, 0 to 5.
		GridPane.setConstraints(wordsLearnt, 0, 6);

		// Shows completed over total for the topic, for example 12 completed words out of 40 gives
		// "12/40".
		learntNum = new Label(Integer.toString(Choices.getWordsCompleted(Choices.getTopic())) + "/"
				+ Integer.toString(Topic.getNarrowTopicLength(Choices.getTopic())));
		Labels.setLabelStyle(learntNum, Custom.TEXT_SIZE, true);
		learntNum.setAlignment(Pos.CENTER_LEFT);
		GridPane.setConstraints(learntNum, 1, 6);

		topGrid.getChildren().addAll(wordsLearnt, learntNum);

		topPane = new VBox();
		// The top panel is fixed at one third of the screen height, and the button panel below it
		// at four ninths.
		setUpWindow(topPane, Custom.SCREEN_HEIGHT / 3);
		topPane.setAlignment(Pos.TOP_CENTER);
		topPane.getChildren().addAll(topPaneTitle, topGrid);

		botPaneTitle = new Label(Custom.REPEAT_TOPIC);
		Labels.setLabelStyle(botPaneTitle, Custom.TEXT_SIZE_LARGER, true);
		StackPane.setAlignment(botPaneTitle, Pos.TOP_CENTER);

		botGrid = new GridPane();
		botGrid.setHgap(5);
		botGrid.setVgap(5);
		botGrid.setAlignment(Pos.CENTER);

		addTopicButtons();

		botPane = new VBox();
		setUpWindow(botPane, Custom.SCREEN_HEIGHT * 4 / 9);
		botPane.setAlignment(Pos.TOP_CENTER);
		botPane.getChildren().addAll(botPaneTitle, botGrid);

		// add all boxes to main one
		mainBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		// StackPane paints its children in the order they were added, so the Back and Start
		// buttons added after mainBox are drawn over it in the bottom corners.
		mainBox.getChildren().addAll(title, topPane, botPane);
		mainBox.setAlignment(Pos.TOP_CENTER);

		// Add Start button
		start = new Button(Custom.START_BUTTON_TEXT);
		Buttons.setStartAllButtons(start, true);
		start.setOnAction(event -> {
			Loader.load("SeeWords");
		});

		StackPane.setAlignment(start, Pos.BOTTOM_LEFT);

		// Add Back button
		back = new Button(Custom.BACK_BUTTON_TEXT);
		Buttons.setGameButtonStyle(back, true);
		// A challenge accepted at the start selects no broad topic, so Back goes to the topics.
		back.setOnAction(event -> {
			// A null broad-topic selection sends Back to LevelSelect. Otherwise it goes to
			// InnerSelect.
			Loader.load(Topic.getTopicSelected() == null ? "LevelSelect" : "InnerSelect");
		});

		StackPane.setAlignment(back, Pos.BOTTOM_RIGHT);

		// layout and show back buttons and main section
		mainPane = new StackPane();
		mainPane.getChildren().addAll(mainBox, back, start);
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		
		Fade.fade(mainPane);

		MainApp.scene.setRoot(mainPane);
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

		// Replaces any earlier key handler on the shared scene. Escape acts like pressing Back,
		// and a key whose code name is "UNDEFINED" opens the volume bar.
		MainApp.scene.setOnKeyReleased(event -> {

			KeyCode code = event.getCode();

			if (code.equals(KeyCode.ESCAPE))
				back.fire();
			else if (code.toString().equals("UNDEFINED"))
				Sound.showVolumeBar();
		});
	}

	/**
	 * Places six mode buttons in a three-by-two grid, given by column and row constraints. Because
	 * of this, the order in which they are later added to botGrid does not affect where they
	 * appear. Game modes that go through MainGame set their mode first, because MainGame is shared
	 * by three of these buttons.
	 */
	private static void addTopicButtons() {

		// Add original -> new button
		mult_btn = new Button();
		Buttons.setTopicButton(mult_btn, "MultipleChoice.png", Custom.MODE_LABEL[2]);
		mult_btn.setStyle(Custom.SOFTCORE_MAIN_BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(mult_btn, 0, 0);
		mult_btn.setOnAction(event -> {
			Loader.setMainGameMode("OrgToNew");
			Loader.load("MainGame");
		});

		// Add mixed button
		match_btn = new Button();
		Buttons.setTopicButton(match_btn, "MatchEmUp.png", Custom.MODE_LABEL[3]);
		match_btn.setStyle(Custom.MIXED_WORDS_BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(match_btn, 1, 0);
		match_btn.setOnAction(event -> {
			Loader.load("MixedWordsGame");
		});

		// Add pronunciation button
		pron_btn = new Button();
		Buttons.setTopicButton(pron_btn, "Comprehension.png", Custom.MODE_LABEL[1]);
		pron_btn.setStyle(Custom.PRONUNCIATION_BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(pron_btn, 2, 0);
		pron_btn.setOnAction(event -> {

			// Pronunciation is blocked only when listening is disabled and the new language is in
			// DIFFERENT_LANGS. In that case a warning is shown and no game is loaded.
			if (Choices.getListeningDisabled() && Custom.DIFFERENT_LANGS.contains(Choices.getNewLanguage()))
				Warning.showWarning(Custom.CD_NOT_SUPPORTED_TITLE, Custom.CD_NOT_SUPPORTED_MESSAGE);
			else {
				Loader.setMainGameMode("Pronunciation");
				Loader.load("MainGame");
			}
		});

		// Add blind spelling button
		spell_btn = new Button();
		Buttons.setTopicButton(spell_btn, "Spelling.png", Custom.MODE_LABEL[4]);
		spell_btn.setStyle(Custom.HARDCORE_BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(spell_btn, 0, 1);
		spell_btn.setOnAction(event -> {
			Loader.load("HardcoreGame");
		});

		// Add speak button
		spk_btn = new Button();
		Buttons.setTopicButton(spk_btn, "Pronunciation.png", Custom.MODE_LABEL[5]);
		spk_btn.setStyle(Custom.SPEAK_BTN_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(spk_btn, 1, 1);
		spk_btn.setOnAction(event -> {
			Loader.load("SpeakingGame");
		});

		// Add new -> original button
		cool_btn = new Button();
		Buttons.setTopicButton(cool_btn, "CoolDown.png", Custom.MODE_LABEL[6]);
		cool_btn.setStyle(Custom.SOFTCORE_NEW_BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		GridPane.setConstraints(cool_btn, 2, 1);
		cool_btn.setOnAction(event -> {
			Loader.setMainGameMode("NewToOrg");
			Loader.load("MainGame");
		});

		// add all buttons
		botGrid.getChildren().addAll(spk_btn, pron_btn, mult_btn, match_btn, spell_btn, cool_btn);
	}

	/**
	 * Fixes both the minimum and maximum size to the same values, so the panel keeps exactly the
	 * given height and 95 percent of the screen width however much content it holds. For example,
	 * a screen 1280 pixels wide gives 1280 * 95 / 100 = 1216 pixels.
	 */
	private static void setUpWindow(VBox pane, double height) {

		pane.setMaxHeight(height);
		pane.setMinHeight(height);
		pane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
		pane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);

		pane.setPadding(new Insets(3, 2, 3, 2));
		// The 30-pixel corner radius here matches the -fx-background-radius below, so the
		// background fill stays inside the rounded border.
		pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30),
				new BorderWidths(5))));
		pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);"
				+ "-fx-background-radius: 30;");
		pane.setAlignment(Pos.CENTER);

	}

	/**
	 * set view for words learnt short time and more detailed stats
	 */
	private static void setWordsLearntWindow() {

		// set title
		learntTitle = new Label(Custom.getShortLearnt());
		// The three labels show the texts built by Custom for short-term, daily and overall
		// progress.
		Labels.setLabelStyle(learntTitle, Custom.TEXT_SIZE_LARGEST, true);

		// set text description of words learnt today
		learntDay = new Label(Custom.getDayLearnt());
		Labels.setLabelStyle(learntDay, Custom.TEXT_SIZE_LARGER, true);

		// set text description of score overall
		learntOverall = new Label(Custom.getOverallLearnt());
		Labels.setLabelStyle(learntOverall, Custom.TEXT_SIZE_LARGER, true);

		// set share button
		share = new Button(Custom.SHARE_BTN_TEXT);
		share.setWrapText(true);
		share.setTextAlignment(TextAlignment.CENTER);
		Buttons.setTaskFinishedButtons(share, Custom.BUTTON_TEXT_SMALLER, true);
		share.setOnAction(event -> {
			Share.share();
		});

		// set continue button
		next = new Button(Custom.CONTINUE);
		Buttons.setTaskFinishedButtons(next, Custom.BUTTON_TEXT_SMALLER, true);
		// Clears the short-term learnt record before switching screens, then builds the main
		// review in place without going back through setTopicReview.
		next.setOnAction(event -> {
			Choices.resetShortWordsLearnt();
			setMainReview();
		});
		
		// add buttons to hbox
		btnBox = new HBox(10);
		btnBox.setAlignment(Pos.CENTER);
		btnBox.getChildren().addAll(share, next);
		
		// list the completed words
		final String[] wordList = Choices.getCompletedWordsList();
		
		// A single-column list, 90 percent of the screen wide and 60 percent high, with one row
		// added for each completed word. An empty word array leaves only the column title.
		list = new ListPane("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;",
				Custom.WORDS_LEARNT_TEXT, 1, Custom.SCREEN_WIDTH * 9 / 10, Custom.SCREEN_HEIGHT * 6 / 10);
		list.addColumnTitles(new String[] { Custom.WORD });

		for (int i = 0; i < wordList.length; i++)
			list.addRow(new String[] { wordList[i] });

		// layout and show the learnt words section
		learntBox = new VBox(Custom.SCREEN_HEIGHT / 123);
		learntBox.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
		learntBox.setAlignment(Pos.TOP_CENTER);
		learntBox.setPadding(new Insets(5, 5, 5, 5));

		learntBox.getChildren().addAll(learntTitle, learntDay, learntOverall, btnBox, list);
		
		// Uses the game scene fill rather than the menu fill that the main review sets.
		MainApp.scene.setRoot(learntBox);
		MainApp.scene.setFill(Custom.GAME_SCENE_BACKGROUND);
		
		MainApp.scene.setOnKeyReleased(event -> {

			KeyCode code = event.getCode();

			// Escape continues to the main review through the same path as clicking Continue.
			if (code.equals(KeyCode.ESCAPE))
				next.fire();
		});

		// Clearing the flag means that the next call to setTopicReview goes straight to the main
		// review, unless Choices sets the flag again.
		Choices.setLearntWindowNeeded(false);
	}

}
