/*
 * Styles JavaFX buttons for the game's screens and wires their press feedback. Most public set and
 * get methods pin a button to a fixed size by giving equal min and max width and height. They
 * apply an inline style made of a color entry, indexed by Text.getFontType(org), plus a text-size
 * fragment, and usually install press and release handlers from per-kind factory classes. The
 * package-private static methods take the same button, style and size values plus an event. Press
 * usually shrinks the button by one unit or swaps to inverse colors, and release restores both.
 * Back buttons and the wrong-answer button also act through BackWindow, MainGame and Speech.
 */
package com.lorrilor.style;

import android.content.res.AssetManager;

import com.lorrilor.functions.BackWindow;
import com.lorrilor.game.MainGame;
import com.lorrilor.game.SeeWords;
import com.lorrilor.game.TaskFinished;
import com.lorrilor.game.functions.Speech;

import java.io.IOException;
import java.io.InputStream;

import javafx.animation.PauseTransition;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.CacheHint;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

import javafxports.android.FXActivity;

/**
 * Holds no state; every method works only on the button and arguments passed in, plus static
 * values read from Custom, Text, BackWindow, MainGame, SeeWords, TaskFinished and Speech.
 */
public class Buttons {

	/**
	 * Sets up a standard in-game button at GAME_BUTTON_WIDTH by GAME_BUTTON_HEIGHT; equal min and
	 * max keep layout panes from stretching or shrinking it, so its size changes only through the
	 * press and release handlers. The index from Text.getFontType(org) is reused for both
	 * BUTTON_STYLING and INVERSE_STYLING, so it must be a valid index into both arrays.
	 */
	public static void setGameButtonStyle(Button btn, boolean org) {
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		// Caching the rendered node with the QUALITY hint trades memory for fewer redraws of text
		// and shape; the same three calls recur in most setup methods below.
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		// The id ties the button to any stylesheet rule for #btn-text; the inline style set below
		// takes precedence over such a rule for the same properties.
		btn.setId("btn-text");
		int style = Text.getFontType(org);
		// setStyle replaces the whole inline style, so the color entry and the text-size fragment
		// must be joined into one string every time; setting only one would drop the other.
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		// The handler factories receive the button and this same style index, so later style swaps
		// do not call getFontType again.
		btn.setOnMousePressed(GameButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(GameButtonReleaseHandler.create(btn, style));

	}

	/**
	 * Pressed look for game buttons: inverse colors and each side one unit smaller, e.g. if
	 * GAME_BUTTON_WIDTH were 200 and GAME_BUTTON_HEIGHT 60 the pressed size would be 199 by 59.
	 * The event is not read.
	 */
	static void gameButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH - 1);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH - 1);

	}

	/**
	 * Reverses gameButtonPressed step for step, back to normal colors and full size; if a press is
	 * never followed by a release, the button stays shrunk and inverted.
	 */
	static void gameButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
	}

	/**
	 * Same layout as setGameButtonStyle, but the caller supplies the text-size fragment, which is
	 * appended after the color entry here and again on every press and release so it survives each
	 * style swap.
	 */
	public static void setTaskFinishedButtons(Button btn, String textSize, boolean org) {
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");
		int style = Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + textSize);
		btn.setOnMousePressed(TaskFinishedButtonPressHandler.create(btn, style, textSize));

		btn.setOnMouseReleased(TaskFinishedButtonReleaseHandler.create(btn, style, textSize));

	}

	/**
	 * Mirrors gameButtonPressed, keeping the caller's text-size fragment instead of
	 * BUTTON_TEXT_NORMAL.
	 */
	static void taskFinishedButtonPressed(Button btn, int style, String textSize, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + textSize);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH - 1);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH - 1);

	}

	/**
	 * Restores normal colors with the same text-size fragment and the full game-button size.
	 */
	static void taskFinishedButtonReleased(Button btn, int style, String textSize, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + textSize);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
	}

	/**
	 * Builds a back button aligned to the bottom right; the alignment is a StackPane constraint,
	 * so it only takes effect when the button is placed in a StackPane. The pane given here is the
	 * one later handed to BackWindow.
	 */
	public static Button getGameBackButton(StackPane pane, boolean org) {
		Button backButton = new Button(Custom.BACK_BUTTON_TEXT);
		setGameButtonStyle(backButton, org);
		StackPane.setAlignment(backButton, Pos.BOTTOM_RIGHT);
		backButton.setOnAction(GameBackButtonActionHandler.create(pane));

		return backButton;
	}

	/**
	 * Opens the back window over the given pane only when none is showing, so repeated taps do not
	 * open it again.
	 */
	static void gameBackButtonAction(StackPane pane, ActionEvent event) {
		if (!BackWindow.getIsWindowVisible())
			BackWindow.setWindow(pane);
	}

	/**
	 * Unlike getGameBackButton it takes a mode string instead of a pane, and the target pane is
	 * only looked up when the button is tapped, reading SeeWords.mainPane or TaskFinished.mainPane
	 * at that moment.
	 */
	public static Button getSeeWordsBackButton(String mode, boolean org) {
		Button backButton = new Button(Custom.BACK_BUTTON_TEXT);
		setGameButtonStyle(backButton, org);
		StackPane.setAlignment(backButton, Pos.BOTTOM_CENTER);
		backButton.setOnAction(SeeWordsBackButtonActionHandler.create(mode));
		return backButton;
	}

	static void seeWordsBackButtonAction(String mode, ActionEvent event) {
		if (!BackWindow.getIsWindowVisible()) {
			// Only the exact, case-sensitive strings SeeWords and TaskFinished open a window; any
			// other mode does nothing, and a null mode throws NullPointerException from equals
			// when no window is showing.
			if (mode.equals("SeeWords")) {
				BackWindow.setWindow(SeeWords.mainPane);
			} else if (mode.equals("TaskFinished")) {
				BackWindow.setWindow(TaskFinished.mainPane);
			}
		}

	}

	/**
	 * Calls setColorButtons for size, colors and font, then installs intro handlers;
	 * setOnMousePressed and setOnMouseReleased replace the previous handler, so the color handlers
	 * set there are dropped and intro buttons get both the shrink and the color swap.
	 */
	public static void setUpIntroButtons(Button btn, boolean org) {
		setColorButtons(btn, org);
		int style = Text.getFontType(org);

		btn.setOnMousePressed(IntroButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(IntroButtonReleaseHandler.create(btn, style));
	}

	/**
	 * Uses MENU_BUTTON_WIDTH and MENU_BUTTON_HEIGHT rather than the game sizes, matching the size
	 * setColorButtons gave the button.
	 */
	static void introButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT - 1);

		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT - 1);
	}

	static void introButtonReleased(Button btn, int style, MouseEvent event) {

		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT);

		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT);
	}

	/**
	 * Builds a square topic tile whose side is 29 percent of SCREEN_WIDTH, e.g. 290 for a width of
	 * 1000, showing an asset icon above a white label. No inline color style is set here, unlike
	 * most other setup methods, and press feedback is size only.
	 */
	public static void setTopicButton(Button btn, String imageURL, String text) {
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setFocusTraversable(false);
		btn.wrapTextProperty().set(true);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMinHeight(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMaxHeight(Custom.SCREEN_WIDTH * 29 / 100);

		btn.setOnMousePressed(TopicButtonPressHandler.create(btn));

		btn.setOnMouseReleased(TopicButtonReleaseHandler.create(btn));

		// Two units of spacing separate the icon from the label, and the box is centered inside
		// the button.
		VBox box = new VBox(2);
		box.setAlignment(Pos.CENTER);
		InputStream is = null;
		// imageURL is read as a path inside the Android assets of the running FXActivity, opened
		// through its AssetManager rather than as a file or network URL.
		AssetManager am = FXActivity.getInstance().getAssets();
		try {
			is = am.open(imageURL);
		} catch (IOException e) {

			e.printStackTrace();
		}

		// The Image constructor reads the stream while building the image, which is why the stream
		// can be closed right after.
		Image img = new Image(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView iv = new ImageView(img);

		// The icon is scaled to a square 13 percent of SCREEN_WIDTH, e.g. 130 on a 1000 wide
		// screen, under half the 290 tile side.
		iv.setFitHeight(Custom.SCREEN_WIDTH * 13 / 100);
		iv.setFitWidth(Custom.SCREEN_WIDTH * 13 / 100);

		Label topicLabel = new Label(text);
		Labels.setLabelStyle(topicLabel, Custom.TEXT_SIZE_TOPIC, true);
		topicLabel.setTextFill(Paint.valueOf("WHITE"));

		box.getChildren().addAll(iv, topicLabel);

		// The VBox becomes the button's graphic, so icon and label are drawn inside the button.
		btn.setGraphic(box);

	}

	/**
	 * Press shrinks the tile from 29 to 28 percent of SCREEN_WIDTH, e.g. 290 to 280 for a width of
	 * 1000, a larger step than the one-unit shrink of the other buttons.
	 */
	static void topicButtonPressed(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH * 28 / 100);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 28 / 100);
		btn.setMinHeight(Custom.SCREEN_WIDTH * 28 / 100);
		btn.setMaxHeight(Custom.SCREEN_WIDTH * 28 / 100);
	}

	/**
	 * Returns the tile to 29 percent of SCREEN_WIDTH on each side.
	 */
	static void topicButtonReleased(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMinHeight(Custom.SCREEN_WIDTH * 29 / 100);
		btn.setMaxHeight(Custom.SCREEN_WIDTH * 29 / 100);
	}

	/**
	 * Sizes an answer button at a fifth of SCREEN_HEIGHT by four ninths of SCREEN_WIDTH, e.g. 200
	 * by 400 on a screen 1000 high and 900 wide. The style index only sets the starting colors;
	 * the handlers get just the button, so pressing changes size only. No action handler is set
	 * here, unlike setWrongButton.
	 */
	public static void setCorrectButton(Button btn, boolean org) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9);

		btn.setWrapText(true);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");

		int style = Text.getFontType(org);

		btn.setOnMousePressed(CorrectButtonPressHandler.create(btn));

		btn.setOnMouseReleased(CorrectButtonReleaseHandler.create(btn));

		// Applying the style after installing the handlers gives the same result as before, since
		// handlers run only on a later press.
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);

	}

	/**
	 * The one unit is subtracted after the fraction is taken, e.g. 200 by 400 becomes 199 by 399.
	 */
	static void correctButtonPressed(Button btn, MouseEvent event) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5 - 1);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5 - 1);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9 - 1);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9 - 1);
	}

	static void correctButtonReleased(Button btn, MouseEvent event) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9);
	}


	/**
	 * Same size and look as setCorrectButton, plus an action handler built from the button and
	 * style index, the same values wrongButtonAction takes to flash and then restore the colors.
	 */
	public static void setWrongButton(Button btn, boolean org) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9);

		btn.setWrapText(true);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");

		int style = Text.getFontType(org);

		btn.setOnMousePressed(WrongButtonPressHandler.create(btn));

		btn.setOnMouseReleased(WrongButtonReleaseHandler.create(btn));

		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);

		btn.setOnAction(WrongButtonActionHandler.create(btn, style));
		
	}

	static void wrongButtonPressed(Button btn, MouseEvent event) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5 - 1);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5 - 1);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9 - 1);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9 - 1);
	}

	static void wrongButtonReleased(Button btn, MouseEvent event) {
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 5);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 4 / 9);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 4 / 9);
	}

	/**
	 * Puts back the normal colors and text size once the one-second pause started in
	 * wrongButtonAction ends.
	 */
	static void wrongButtonPauseFinished(Button btn, int style, ActionEvent finishedEvent) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	/**
	 * Does nothing while MainGame.getDisableBtn() is true. Otherwise it plays the wrong-answer
	 * sound, counts one mistake and shows INCORRECT_STYLING for one second.
	 */
	static void wrongButtonAction(Button btn, int style, ActionEvent event) {
		if (!MainGame.getDisableBtn()) {
			// Any exception from the sound is printed and swallowed, so a playback failure still
			// records the mistake and shows the color.
			try {
				Speech.playWrong();
			} catch (Exception e) {
				e.printStackTrace();
			}
			MainGame.addMistake();
			btn.setStyle(Custom.INCORRECT_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
			// A new PauseTransition is made per tap and none is stopped, so two taps half a second
			// apart count two mistakes; colors return one second after the first tap, and the
			// second pause sets them again half a second later.
			PauseTransition pause = new PauseTransition(Duration.seconds(1));
			pause.setOnFinished(WrongButtonPauseFinishHandler.create(btn, style));
			pause.play();
		}
	}

	
	/**
	 * Menu-sized button with normal text, the Batang font and size-only press feedback;
	 * setUpIntroButtons calls this and then replaces its mouse handlers.
	 */
	public static void setColorButtons(Button btn, boolean org) {
		int style = Text.getFontType(org);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setFont(Font.font("Batang"));
		btn.setId("btn-text");

		btn.setOnMousePressed(ColorButtonPressHandler.create(btn));

		btn.setOnMouseReleased(ColorButtonReleaseHandler.create(btn));
	}

	/**
	 * One unit smaller on each side, with colors left unchanged.
	 */
	static void colorButtonPressed(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT - 1);
	}

	static void colorButtonReleased(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT);
	}

	/**
	 * Same as setColorButtons except the text fragment is BUTTON_TEXT_SMALLER; press and release
	 * change size only, by one unit on each side.
	 */
	public static void setDifficultyButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setStyle(Custom.BUTTON_STYLING[style]+Custom.BUTTON_TEXT_SMALLER);
		btn.setFont(Font.font("Batang"));
		btn.setId("btn-text");

		btn.setOnMousePressed(DifficultyButtonPressHandler.create(btn));

		btn.setOnMouseReleased(DifficultyButtonReleaseHandler.create(btn));
	}

	static void difficultyButtonPressed(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH - 1);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT - 1);
	}

	static void difficultyButtonReleased(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.MENU_BUTTON_WIDTH);
		btn.setMinHeight(Custom.MENU_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.MENU_BUTTON_HEIGHT);
	}

	/**
	 * Takes a finished style string instead of org, so the caller picks the colors and only
	 * BUTTON_TEXT_SMALLER is appended. Size is three tenths of SCREEN_WIDTH by an eleventh of
	 * SCREEN_HEIGHT, e.g. 300 by 100 on a screen 1000 wide and 1100 high, and no press handlers
	 * are installed.
	 */
	public static void setDailyButtons(Button btn, String style) {
		btn.setStyle(style + Custom.BUTTON_TEXT_SMALLER);
		btn.setId("btn-text");
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setWrapText(true);
		btn.setMinWidth(Custom.SCREEN_WIDTH * 3 / 10);
		btn.setMaxWidth(Custom.SCREEN_WIDTH * 3 / 10);
		btn.setMinHeight(Custom.SCREEN_HEIGHT / 11);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT / 11);
		btn.setWrapText(true);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setFocusTraversable(false);

	}

	/**
	 * Button a third of SCREEN_WIDTH wide at game height, e.g. 300 on a 900 wide screen, with no
	 * mouse handlers, so pressing gives no visual feedback.
	 */
	public static void setPowerButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style]+ Custom.BUTTON_TEXT_NORMAL);
		btn.setId("btn-text");
		btn.setMinWidth(Custom.SCREEN_WIDTH / 3);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setWrapText(true);

		btn.setMaxWidth(Custom.SCREEN_WIDTH / 3);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

	}

	/**
	 * Matches setPowerButtons except for the BUTTON_TEXT_SMALLER fragment.
	 */
	public static void setPowerStoreButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		btn.setId("btn-text");
		btn.setMinWidth(Custom.SCREEN_WIDTH / 3);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setWrapText(true);

		btn.setMaxWidth(Custom.SCREEN_WIDTH / 3);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

	}
	
	/**
	 * Half-width button at game height; its handlers both shrink by one unit and swap to inverse
	 * colors.
	 */
	public static void setStartAllButtons(Button btn, boolean org) {

		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);

		btn.setWrapText(true);
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");
		btn.setOnMousePressed(StartAllButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(StartAllButtonReleaseHandler.create(btn, style));

	}

	/**
	 * e.g. on a 900 wide screen the width drops from 450 to 449 and the height by one, together
	 * with the switch to inverse colors.
	 */
	static void startAllButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2 - 1);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2 - 1);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	static void startAllButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	/**
	 * Same as setStartAllButtons, but every style string, including those applied on press and
	 * release, uses BUTTON_TEXT_SMALLER.
	 */
	public static void setPowerUpButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);

		btn.setWrapText(true);
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setFocusTraversable(false);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");
		btn.setOnMousePressed(PowerUpButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(PowerUpButtonReleaseHandler.create(btn, style));
	}

	static void powerUpButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2 - 1);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2 - 1);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}

	static void powerUpButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 2);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);

		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}

	/**
	 * Applies inverse colors from the start with smaller text and caching, leaving size, wrapping,
	 * alignment and handlers as they were, so it can restyle a button set up by another method.
	 * Any earlier inline style, including its text size, is replaced.
	 */
	public static void setPowerButtonStyle(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");
	}

	/**
	 * Game-sized button with the smallest text; press and release only swap between normal and
	 * inverse colors and leave the size fixed.
	 */
	public static void setStoreButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLEST);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(StoreButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(StoreButtonReleaseHandler.create(btn, style));

	}

	static void storeButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLEST);
	}

	static void storeButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLEST);
	}

	/**
	 * Same as setStoreButtons but with BUTTON_TEXT_NORMAL in every style string.
	 */
	public static void setStoreLargerButtons(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(StoreLargerButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(StoreLargerButtonReleaseHandler.create(btn, style));
	}

	static void storeLargerButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	static void storeLargerButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	/**
	 * Game-width button whose height is SCREEN_HEIGHT times 76 divided by 616, multiplied first,
	 * e.g. a height of 1232 gives 152. Press swaps colors only.
	 */
	public static void setProgMenuButton(Button btn, boolean org) {
		int style=Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style]+Custom.BUTTON_TEXT_SMALLER);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.SCREEN_HEIGHT * 76 / 616);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT * 76 / 616);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(ProgMenuButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(ProgMenuButtonReleaseHandler.create(btn, style));
	}

	static void progMenuButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style]+Custom.BUTTON_TEXT_SMALLER);
	}

	static void progMenuButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style]+Custom.BUTTON_TEXT_SMALLER);
	}

	/**
	 * Game-sized button with normal text; press and release swap colors only.
	 */
	public static void setWarningButtons(Button btn, boolean org) {
		int style = Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(WarningButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(WarningButtonReleaseHandler.create(btn, style));
	}

	static void warningButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	static void warningButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
	}

	/**
	 * Same as setWarningButtons but with BUTTON_TEXT_SMALLER in every style string.
	 */
	public static void setSmallerWarningButtons(Button btn, boolean org) {

		int style = Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(SmallerWarningButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(SmallerWarningButtonReleaseHandler.create(btn, style));

	}

	static void smallerWarningButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}

	static void smallerWarningButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}
	/**
	 * Same size as setProgMenuButton, 76/616 of SCREEN_HEIGHT high, with smaller text and a
	 * color-only press.
	 */
	public static void setInviteButtons(Button btn,boolean org) {
		int style = Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		btn.setMinWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMaxWidth(Custom.GAME_BUTTON_WIDTH);
		btn.setMinHeight(Custom.SCREEN_HEIGHT * 76 / 616);
		btn.setMaxHeight(Custom.SCREEN_HEIGHT * 76 / 616);
		btn.setId("btn-text");

		btn.setWrapText(true);
		btn.setFocusTraversable(false);
		btn.setTextAlignment(TextAlignment.CENTER);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);

		btn.setOnMousePressed(InviteButtonPressHandler.create(btn, style));

		btn.setOnMouseReleased(InviteButtonReleaseHandler.create(btn, style));
	}

	static void inviteButtonPressed(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}

	static void inviteButtonReleased(Button btn, int style, MouseEvent event) {
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
	}
	/**
	 * Quarter-width button at game height, e.g. 250 wide on a 1000 wide screen. Unlike most setups
	 * it sets no text alignment or focus traversal, and its handlers get only the button, so
	 * pressing shrinks it by one unit with no color change.
	 */
	public static void setHardButtons(Button btn, boolean org) {
		int style = Text.getFontType(org);
		btn.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_NORMAL);
		btn.setWrapText(true);
		btn.setMinWidth(Custom.SCREEN_WIDTH / 4);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 4);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setCache(true);
		btn.setCacheShape(true);
		btn.setCacheHint(CacheHint.QUALITY);
		btn.setId("btn-text");

		btn.setOnMousePressed(HardButtonPressHandler.create(btn));

		btn.setOnMouseReleased(HardButtonReleaseHandler.create(btn));
	}

	/**
	 * e.g. 250 wide becomes 249, and the height drops by one from GAME_BUTTON_HEIGHT.
	 */
	static void hardButtonPressed(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 4 - 1);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 4 - 1);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT - 1);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT - 1);
	}

	/**
	 * Restores the quarter-width size; the colors were never changed, so none are reset.
	 */
	static void hardButtonReleased(Button btn, MouseEvent event) {
		btn.setMinWidth(Custom.SCREEN_WIDTH / 4);
		btn.setMaxWidth(Custom.SCREEN_WIDTH / 4);
		btn.setMinHeight(Custom.GAME_BUTTON_HEIGHT);
		btn.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
	}
}
