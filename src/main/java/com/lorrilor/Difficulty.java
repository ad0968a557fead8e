/*
 * Builds the difficulty selection screen as the scene root and handles choosing, and unlocking,
 * the three levels. setDifficultyScene creates the title, three level buttons and a back button
 * inside mainPane, highlights the level stored in Choices, and installs key handling on the shared
 * scene. Clicking a locked level stacks a full-screen purchase overlay on top of mainPane, built
 * by getSecondWindow or getThirdWindow. The isSecondUp and isThirdUp flags record which overlay is
 * open, so Escape and the overlay back buttons can remove it. All state is static, so each build
 * replaces the previous controls and references.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.PayCash;
import com.lorrilor.functions.PayPoints;
import com.lorrilor.functions.Share;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.VideoAds;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.util.Duration;

/**
 * Represents the difficulty menu.
 * @menu This is a menu class.  Items from this class will be displayed on the screen.
 */
public class Difficulty {

	/**
	 * Holds the three level buttons, stacked in the centre of mainPane.
	 */
	private static VBox buttonBox;
	private static Button lvl1, lvl2, lvl3, back;

	/**
	 * Controls of the level 2 purchase overlay; getSecondWindow creates every one of them again
	 * each time it runs.
	 */
	private static StackPane lv2Pane;
	private static Label lv2Label;
	private static Label lv2Unlocked;
	private static Label lv2Message;
	private static Button lv2BuyPts;
	private static Button lv2BuyCash;
	private static StackPane lv2BotPane;
	private static StackPane lv2PointsPane;
	private static Label totalPoints;
	private static VBox lv2TitleBox;
	private static Button likeBtn;

	/**
	 * Controls of the level 3 purchase overlay; getThirdWindow creates every one of them again
	 * each time it runs.
	 */
	private static StackPane lv3Pane;
	private static Label lv3Label;
	private static Label lv3Unlocked;
	private static Label lv3Message;
	private static Button lv3BuyPts;
	private static Button lv3BuyCash;
	private static Button adBtn;
	private static StackPane lv3BotPane;
	private static StackPane lv3PointsPane;
	private static Label totalPoints2;
	private static VBox lv3TitleBox;

	private static Label title;
	private static Button secondBack;
	private static Button thirdBack;

	/**
	 * True while the matching overlay is a child of mainPane: set when the overlay is built, and
	 * cleared by its back button or by Escape.
	 */
	private static boolean isSecondUp = false;
	private static boolean isThirdUp = false;

	/**
	 * The removals in the back buttons and the Escape handler target these references, so each
	 * must point to the overlay most recently added.
	 */
	private static StackPane secondBlockPane;
	private static StackPane thirdBlockPane;

	/**
	 * Root of the difficulty screen; overlays and PayPoints messages are added to it, and
	 * refreshLabels compares it with the scene's current root.
	 */
	public static StackPane mainPane;

	/**
	 * Index into Custom.INVERSE_STYLING and Custom.BUTTON_STYLING, read from
	 * Text.getFontType(true) each time the screen is built.
	 */
	private static int style;

	/**
	 * True from when the screen is built until the player leaves through Back or Escape; exposed
	 * through getFromDiffMenu.
	 */
	private static boolean fromDiffMenu = false;

	/**
	 * Loads the difficulty menu onto the screen to allow the player access to
	 * choosing the difficulty.
	 */
	public static void setDifficultyScene()
	{
		style = Text.getFontType(true);
		fromDiffMenu = true;
		//_________________________________________________
		title = new Label(Custom.OPTIONS_DIFFICULTY_TEXT);
		Labels.setTitleLabelStyle(title, true);
		StackPane.setAlignment(title, Pos.TOP_CENTER);
		//_________________________________________________
		lvl1 = new Button(Custom.DIFF_1_TEXT);
		Buttons.setDifficultyButtons(lvl1, true);
		// Each level handler reads lvl1, lvl2 and lvl3 only when clicked, and by then
		// setDifficultyScene has assigned all three. The chosen button gets the inverse style and
		// the other two revert to the normal style.
		lvl1.setOnAction(ae -> {
			Choices.setDifficulty(1);
			lvl1.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
			lvl2.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
			lvl3.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		});
		//_________________________________________________
		lvl2 = new Button();
		Buttons.setDifficultyButtons(lvl2, true);
		// The locked suffix is chosen once, when the screen is built; after an unlock the text
		// changes only when the screen is built again.
		if (Choices.getIsSecondUnlocked() == true) {
			lvl2.setText(Custom.DIFF_2_TEXT);
		} else {
			lvl2.setText(Custom.DIFF_2_TEXT + "\n" + Custom.LOCKED);
		}
		// The unlock state is checked again at click time, so a level unlocked while this screen
		// is showing becomes selectable even if its text still reads locked.
		lvl2.setOnAction(ae ->{
			if (Choices.getIsSecondUnlocked() == true) {
				Choices.setDifficulty(2);
				lvl2.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
				lvl1.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
				lvl3.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
			} else {
				mainPane.getChildren().add(getSecondWindow());
			}
		});
		//_________________________________________________
		lvl3 = new Button();
		Buttons.setDifficultyButtons(lvl3, true);
		// Level 3 may be open for the current game day without being permanently unlocked. In that
		// case the button shows the short-unlock text, selects level 3 with no further check and
		// never opens the purchase overlay.
		if ((Choices.getIsThirdUnlocked() == false) && (Choices.isThirdShortUnlocked(Choices.getGameDay()))) {
			lvl3.setText(Custom.DIFF_3_TEXT + "\n" + Custom.getLv3ShortUnlocked());
			lvl3.setOnAction(ae -> {
				Choices.setDifficulty(3);
				lvl3.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
				lvl1.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
				lvl2.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
			});
		}
		else {
			// Otherwise level 3 follows the same locked and unlocked handling as level 2.
			if (Choices.getIsThirdUnlocked() == true) {
				lvl3.setText(Custom.DIFF_3_TEXT);
			} else {
				lvl3.setText(Custom.DIFF_3_TEXT + "\n" + Custom.LOCKED);
			}
			lvl3.setOnAction(ae -> {
				if (Choices.getIsThirdUnlocked() == true) {
					Choices.setDifficulty(3);
					lvl3.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
					lvl1.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
					lvl2.setStyle(Custom.BUTTON_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
				} else {
					mainPane.getChildren().add(getThirdWindow());
				}
			});
		}
		//_________________________________________________
		if (Choices.getDifficulty() == 2) {
			lvl2.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		}
		else if (Choices.getDifficulty() == 3 ) {
			lvl3.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		}
		else {
			lvl1.setStyle(Custom.INVERSE_STYLING[style] + Custom.BUTTON_TEXT_SMALLER);
		}
		// The spacing scales with screen height: a height of 1240 gives a gap of 20.
		buttonBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		buttonBox.getChildren().addAll(lvl1, lvl2,lvl3);
		buttonBox.setAlignment(Pos.CENTER);
		//_________________________________________________
		back = new Button(Custom.BACK_BUTTON_TEXT);
		Buttons.setUpIntroButtons(back, true);
		StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
		back.setOnAction(ae -> {
			// Cleared before the options menu loads, so getFromDiffMenu reports false once the
			// player has left.
			fromDiffMenu = false;
			Loader.load("OptionsMenu");
		});
		//-----------------------------------------------------------
		mainPane = new StackPane();
		mainPane.getChildren().addAll(title, buttonBox, back);
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		Fade.fade(mainPane);
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
		MainApp.scene.setRoot(mainPane);
		// Replaces any key-released handler left on the shared scene by the previous screen.
		// Escape closes the level 2 overlay first, then the level 3 one. Only when neither flag is
		// set does it leave through back.fire(), which runs the same handler as clicking Back.
		MainApp.scene.setOnKeyReleased(ae -> {
			KeyCode code = ae.getCode();
			if (code.equals(KeyCode.ESCAPE)) {
				if (isSecondUp) {
					isSecondUp = false;
					mainPane.getChildren().remove(secondBlockPane);
				} else if (isThirdUp) {
					isThirdUp = false;
					mainPane.getChildren().remove(thirdBlockPane);
				} else {
					back.fire();
				}
			} else if (code.toString().equals("UNDEFINED")) {
				Sound.showVolumeBar();
			}
		});
	}

	/**
	 * Creates the second difficulty window.
	 * @return StackPane for the second difficulty window
	 */
	private static StackPane getSecondWindow() {
		// Set before building, so Escape treats the overlay as open once the caller adds the
		// returned pane to mainPane.
		isSecondUp = true;
		lv2Label = new Label(Custom.DIFF_2_TEXT);
		Labels.setLabelStyle(lv2Label, Custom.TEXT_SIZE_LARGER, true);
		// Starts empty and shows the unlocked text only if level 2 is already unlocked when the
		// overlay is built.
		lv2Unlocked = new Label("");
		if (Choices.getIsSecondUnlocked()) {
			lv2Unlocked.setText(Custom.UNLOCKED);
		}
		Labels.setLabelStyle(lv2Unlocked, Custom.TEXT_SIZE, true);
		lv2Message = new Label(Custom.DIFF_2_MESSAGE);
		Labels.setLabelStyle(lv2Message, Custom.TEXT_SIZE, true);
		// Choices.getTotal(-1) supplies the points total and sortLabel formats it for display; the
		// figure is read once, when the overlay is built.
		totalPoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
		totalPoints.setFont(Font.font("Arial Black", Custom.TEXT_SIZE));
		totalPoints.setTextFill(Paint.valueOf("#FFE657"));
		StackPane.setAlignment(totalPoints, Pos.TOP_RIGHT);
		lv2PointsPane = new StackPane();
		lv2PointsPane.setMaxHeight(50);
		lv2PointsPane.getChildren().add(totalPoints);
		lv2TitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		lv2TitleBox.getChildren().addAll(lv2Label, lv2Unlocked, lv2Message, lv2PointsPane);
		lv2TitleBox.setAlignment(Pos.TOP_CENTER);
		StackPane.setAlignment(lv2TitleBox, Pos.TOP_CENTER);
		// The 2000 in this label and the 2000 passed to PayPoints.setPayPane are separate
		// literals, so a price change must update both.
		lv2BuyPts = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(2000) + "\n" + Custom.POINTS_LOWERCASE);
		Buttons.setStoreButtons(lv2BuyPts, true);
		StackPane.setAlignment(lv2BuyPts, Pos.TOP_LEFT);
		lv2BuyPts.setOnAction(ae -> {
			// The item name is recorded in Choices before the payment pane opens; the cash and
			// like buttons record the same string.
			Choices.setItemBeingBought("Difficulty 2");
			PayPoints.setPayPane(2000);
		});
		// The cash price text is fixed here, and the identifier passed to PayCash differs from the
		// item name stored in Choices.
		lv2BuyCash = new Button(Custom.BUY_FOR + "\n" + "\u20ac" + 0.99);
		Buttons.setStoreButtons(lv2BuyCash, true);
		StackPane.setAlignment(lv2BuyCash, Pos.TOP_RIGHT);
		lv2BuyCash.setOnAction(ae -> {
			Choices.setItemBeingBought("Difficulty 2");
			PayCash.setPayCashWindow("difficulty_2");
		});
		likeBtn = new Button(Custom.LIKE_BUTTON_MESSAGE);
		Buttons.setStoreButtons(likeBtn, true);
		likeBtn.setMinWidth(Custom.SCREEN_WIDTH * 3/4);
		StackPane.setAlignment(likeBtn, Pos.BOTTOM_CENTER);
		// Share.share() runs at once; five seconds later Choices.buyItem() completes the purchase
		// and a level-unlocked message appears on mainPane. Nothing here waits on a result from
		// Share.share(), and each click starts its own timer.
		likeBtn.setOnAction(ae -> {
    		Share.share();
			Choices.setItemBeingBought("Difficulty 2");
			PauseTransition pause = new PauseTransition(Duration.seconds(5));
			pause.setOnFinished(event -> {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						// buyItem takes no argument, so it acts on whatever item Choices holds
						// when the timer fires, not when the click happened.
						Choices.buyItem();
						PayPoints.message(Custom.LEVEL_UNLOCKED, mainPane);
					}
				});
			});
			pause.play();
		});
		lv2BotPane = new StackPane();
		lv2BotPane.getChildren().addAll(lv2BuyPts, lv2BuyCash, likeBtn);
		lv2BotPane.setMaxHeight(150);
		StackPane.setAlignment(lv2BotPane, Pos.BOTTOM_CENTER);
		lv2Pane = new StackPane();
		// setUpWindow fixes the card's size, border and padding; the string passed in supplies the
		// background gradient and its corner radius.
		setUpWindow(lv2Pane, "-fx-background-color:linear-gradient(to bottom right, #23ACD5 0%, #3CCEFA 100%);-fx-background-radius: 30;");
		StackPane.setAlignment(lv2Pane, Pos.CENTER);
		lv2Pane.getChildren().addAll(lv2TitleBox, lv2BotPane);
		secondBack = new Button(Custom.BACK_BUTTON_TEXT);
		Buttons.setUpIntroButtons(secondBack, true);
		// Removes the overlay and clears the flag without rebuilding the menu, so the level 2
		// button text stays as it was.
		secondBack.setOnAction(ae -> {
			isSecondUp = false;
			mainPane.getChildren().remove(secondBlockPane);
		});
		StackPane.setAlignment(secondBack, Pos.BOTTOM_CENTER);
		secondBlockPane = new StackPane();
		// A full-screen backing in the same gradient as mainPane hides the menu underneath while
		// the overlay is open.
		secondBlockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		secondBlockPane.setPrefSize(Custom.SCREEN_WIDTH, Custom.SCREEN_HEIGHT);
		secondBlockPane.getChildren().addAll(lv2Pane, secondBack);
		return secondBlockPane;
	}

	/**
	 * Creates the third difficulty window.
	 * @return StackPane for the third difficulty window
	 */
	private static StackPane getThirdWindow() {
		isThirdUp = true;
		lv3Label = new Label(Custom.DIFF_3_TEXT);
		Labels.setLabelStyle(lv3Label, Custom.TEXT_SIZE_LARGER, true);
		lv3Unlocked = new Label("");
		if (Choices.getIsThirdUnlocked()) {
			lv3Unlocked.setText(Custom.UNLOCKED);
		}
		Labels.setLabelStyle(lv3Unlocked, Custom.TEXT_SIZE, true);
		lv3Message = new Label(Custom.DIFF_3_MESSAGE);
		Labels.setLabelStyle(lv3Message, Custom.TEXT_SIZE, true);
		// Unlike the level 2 overlay, this points label takes its font from Text.getFont(true).
		String font = Text.getFont(true);
		totalPoints2 = new Label(Custom.TOTAL_STORE_POINTS +  Choices.sortLabel(Choices.getTotal(-1)));
		totalPoints2.setFont(Font.font(font, Custom.TEXT_SIZE));
		totalPoints2.setTextFill(Paint.valueOf("#FFE657"));
		StackPane.setAlignment(totalPoints2, Pos.TOP_RIGHT);
		lv3PointsPane = new StackPane();
		lv3PointsPane.setMaxHeight(50);
		lv3PointsPane.getChildren().add(totalPoints2);
		lv3TitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		lv3TitleBox.getChildren().addAll(lv3Label, lv3Unlocked, lv3Message, lv3PointsPane);
		lv3TitleBox.setAlignment(Pos.TOP_CENTER);
		StackPane.setAlignment(lv3TitleBox, Pos.TOP_CENTER);
		// The 4000 in this label and the 4000 passed to PayPoints.setPayPane are separate
		// literals, so a price change must update both.
		lv3BuyPts = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(4000) + "\n" + Custom.POINTS_LOWERCASE);
		Buttons.setStoreButtons(lv3BuyPts, true);
		StackPane.setAlignment(lv3BuyPts, Pos.TOP_LEFT);
		lv3BuyPts.setOnAction(ae -> {
			Choices.setItemBeingBought("Difficulty 3");
			PayPoints.setPayPane(4000);
		});
		lv3BuyCash = new Button(Custom.BUY_FOR + "\n" + "\u20ac" + 1.99);
		Buttons.setStoreButtons(lv3BuyCash, true);
		StackPane.setAlignment(lv3BuyCash, Pos.TOP_RIGHT);
		lv3BuyCash.setOnAction(ae -> {
			Choices.setItemBeingBought("Difficulty 3");
			PayCash.setPayCashWindow("difficulty_3");
		});
		adBtn = new Button(Custom.AD_BUTTON_MESSAGE);
		Buttons.setStoreButtons(adBtn, true);
		adBtn.setMinWidth(Custom.SCREEN_WIDTH * 3/4);
		StackPane.setAlignment(adBtn, Pos.BOTTOM_CENTER);
		// This unlock goes through VideoAds with the level number and records no item in Choices
		// first.
		adBtn.setOnAction(ae -> {
			VideoAds.setUnlockDiff(3);
		});
		lv3BotPane = new StackPane();
		lv3BotPane.getChildren().addAll(lv3BuyPts, lv3BuyCash, adBtn);
		lv3BotPane.setMaxHeight(150);
		StackPane.setAlignment(lv3BotPane, Pos.BOTTOM_CENTER);
		lv3Pane = new StackPane();
		setUpWindow(lv3Pane, "-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
		StackPane.setAlignment(lv3Pane, Pos.CENTER);
		lv3Pane.getChildren().addAll(lv3TitleBox, lv3BotPane);
		thirdBack = new Button(Custom.BACK_BUTTON_TEXT);
		Buttons.setUpIntroButtons(thirdBack, true);
		// Removes the overlay and clears the flag without rebuilding the menu, so the level 3
		// button text stays as it was.
		thirdBack.setOnAction(ae -> {
			isThirdUp = false;
			mainPane.getChildren().remove(thirdBlockPane);
		});
		StackPane.setAlignment(thirdBack, Pos.BOTTOM_CENTER);
		thirdBlockPane = new StackPane();
		thirdBlockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		thirdBlockPane.setPrefSize(Custom.SCREEN_WIDTH, Custom.SCREEN_HEIGHT);
		thirdBlockPane.getChildren().addAll(lv3Pane, thirdBack);
		return thirdBlockPane;
	}

	/**
	 * Sets up a StackPane for displaying information in the difficulty menu.
	 * @param pane			StackPane to set up
	 * @param colourString	Colour string for the style
	 */
	private static void setUpWindow (StackPane pane, String colourString) {
		// Minimum and maximum are set to the same values, so the enclosing StackPane cannot
		// stretch the card to full screen. Multiplying before dividing keeps integer arithmetic
		// exact enough: a height of 1080 gives 600, and a width of 720 gives 684.
		pane.setMaxHeight(Custom.SCREEN_HEIGHT * 5 / 9);
		pane.setMinHeight(Custom.SCREEN_HEIGHT * 5 / 9);
		pane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
		pane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
		// Padding is 10 at top and bottom and 2 at the sides. The border's 30 radius matches the
		// -fx-background-radius in both colour strings passed in.
		pane.setPadding(new Insets(10, 2, 10, 2));
		pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,
				new CornerRadii(30), new BorderWidths(5))));
		pane.setStyle(colourString);
		pane.setAlignment(Pos.CENTER);
	}

	/**
	 * Refreshes the labels in the difficulty menu.
	 */
	public static void refreshLabels() {
		// thirdBack is set only by getThirdWindow, so the menu is reloaded only once the third
		// window has been built at least once, and only while the menu is the screen showing.
		if (thirdBack != null && MainApp.scene.getRoot() == mainPane) {
			Loader.load("Difficulty");
		}
	}

	/**
	 * Indicate that we navigated to this screen from a difficulty menu.
	 * @return boolean
	 */
	public static boolean getFromDiffMenu() {
		// Set by setDifficultyScene and cleared only by the back button's handler, which Escape
		// also reaches through back.fire().
		return fromDiffMenu;
	}
}
