/*
 * Builds the four power-up controls, each a button beside a white label showing how many uses
 * remain, with the counts read from and written back to Choices. A click runs the matching game's
 * power only when uses remain, that game reports no power already selected and the power is not
 * disabled. It then restyles the button and takes one use off through the refresh method. Other
 * clicks swap the button text for a two-second hint and then restore it. The builders must run
 * before their refresh methods, since those update the label fields the builders assign.
 */
package com.lorrilor.game.functions;

import com.lorrilor.functions.Choices;
import com.lorrilor.game.HardcoreGame;
import com.lorrilor.game.MainGame;
import com.lorrilor.game.MixedWordsGame;
import com.lorrilor.game.Speaking;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Text;

import javafx.animation.PauseTransition;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.util.Duration;

public class PowerUps {

	/**
	 * Public so other code can reach the live buttons; each builder call replaces its button with
	 * a new one.
	 */
	public static Button scrambleBtn, flashBtn, halfBtn, revealBtn;
	/**
	 * Each label is set by its builder and is the one its refresh method updates.
	 */
	private static Label scrambleAmount, flashAmount, halfAmount, revealAmount;
		
	public static HBox halfPowerUp() {

		halfAmount = new Label(Integer.toString(Choices.getHalfAmount()));
		halfAmount.setFont(Font.font(null, FontWeight.BOLD, Custom.TEXT_SIZE));
		halfAmount.setTextFill(Paint.valueOf("#FFFFFF"));
		// The translation moves the count 25 pixels up without changing the HBox layout.
		halfAmount.setTranslateY(-25);
		
		halfBtn = new Button(Custom.HALF_POWER_TEXT);
		Buttons.setPowerUpButtons(halfBtn, true);
				
		halfBtn.setOnAction((ActionEvent event) -> {
			
			// Checks run in order. With uses left and the game idle, the power fires. Otherwise a
			// selected power is reported before an empty stock, and with uses left but the button
			// disabled the click does nothing.
			if (Choices.getHalfAmount() > 0 && !MainGame.getPowerSelected() && !MainGame.getDisableBtn()) {
				Buttons.setPowerButtonStyle(halfBtn, true);
								
				MainGame.mainGamePower();			
				refreshHalf();
			}
			else if (MainGame.getPowerSelected()) {
				halfBtn.setText(Custom.WHAT);
			
				// Each click starts its own pause, which restores only the text.
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> halfBtn.setText(Custom.HALF_POWER_TEXT));
				pause.play();
			}
			else if (Choices.getHalfAmount() == 0) {
				halfBtn.setText(Custom.GET_MORE);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> halfBtn.setText(Custom.HALF_POWER_TEXT));
				pause.play();
			}
		});
		
		HBox halfBox = new HBox(10);
		halfBox.setAlignment(Pos.BOTTOM_LEFT);
		StackPane.setAlignment(halfBox, Pos.BOTTOM_LEFT);
		halfBox.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		halfBox.setMaxWidth(Custom.SCREEN_WIDTH*3/5);
		halfBox.getChildren().addAll(halfBtn, halfAmount);
		
		return halfBox;
	}
	
	public static void refreshHalf() {
					
		// Decrements with no floor; the click handler calls it only when the amount is above zero,
		// so 3 becomes 2 and the label shows "2".
		int newAmount = Choices.getHalfAmount();
		newAmount--;
		
		Choices.setHalfAmount(newAmount);
		halfAmount.setText(Integer.toString(Choices.getHalfAmount()));
	}
	
	public static HBox flashPowerUp() {

		flashAmount = new Label(Integer.toString(Choices.getFlashAmount()));
		flashAmount.setFont(Font.font(null, FontWeight.BOLD, Custom.TEXT_SIZE));
		flashAmount.setTextFill(Paint.valueOf("#FFFFFF"));
		flashAmount.setTranslateY(-25);
		
		flashBtn = new Button(Custom.FLASH_POWER_TEXT);
		Buttons.setPowerUpButtons(flashBtn, true);
		
		flashBtn.setOnAction((ActionEvent event) -> {
		
			// Checked first, so with three or fewer the hint shows even when uses remain. This
			// branch and the pick-word branch also reset the button style, and the pause later
			// restores only the text.
			if(MixedWordsGame.is3OrLess()) {
				flashBtn.setText(Custom.SORRY);
				flashBtn.setStyle(Custom.BUTTON_STYLING[Text.getFontType(true)]);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> flashBtn.setText(Custom.FLASH_POWER_TEXT));
				pause.play();
			}
			else if (Choices.getFlashAmount() > 0 && !MixedWordsGame.getPowerSelected() && !MixedWordsGame.getDisableBtn() && 
					(MixedWordsGame.getLeftSelected() || MixedWordsGame.getRightSelected())) {
				
				// Reached only when a word on either side is selected, uses remain, the game has
				// no power selected and the button is enabled.
				Buttons.setPowerButtonStyle(flashBtn, true);
								
				MixedWordsGame.mixedWordsPower();	
				refreshFlash();
			}
			else if (!MixedWordsGame.getLeftSelected() && !MixedWordsGame.getRightSelected()) {
				// A missing word selection is reported before an empty stock, so with no uses and
				// no word the player sees the pick-word hint. If a word is chosen but a power is
				// already selected or the button is disabled, no branch matches and nothing
				// changes.
				flashBtn.setText(Custom.PICK_WORD);
				flashBtn.setStyle(Custom.BUTTON_STYLING[Text.getFontType(true)]);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> flashBtn.setText(Custom.FLASH_POWER_TEXT));
				pause.play();
			}
			else if (Choices.getFlashAmount() == 0) {
				flashBtn.setText(Custom.GET_MORE);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> flashBtn.setText(Custom.FLASH_POWER_TEXT));
				pause.play();
			}
		});
		
		HBox flashBox = new HBox(10);
		flashBox.setAlignment(Pos.BOTTOM_LEFT);
		StackPane.setAlignment(flashBox, Pos.BOTTOM_LEFT);
		flashBox.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		flashBox.setMaxWidth(Custom.SCREEN_WIDTH*3/5);
		flashBox.getChildren().addAll(flashBtn, flashAmount);
		
		return flashBox;
	}
	
	public static void refreshFlash() {
		
		// The same decrement as refreshHalf, applied to the flash count.
		int newAmount = Choices.getFlashAmount();
		newAmount--;
		
		Choices.setFlashAmount(newAmount);
		flashAmount.setText(Integer.toString(Choices.getFlashAmount()));
	}
		
	public static HBox scramblePowerUp() {
		
		scrambleAmount = new Label(Integer.toString(Choices.getScrambleAmount()));
		scrambleAmount.setFont(Font.font(null, FontWeight.BOLD, Custom.TEXT_SIZE));
		scrambleAmount.setTextFill(Paint.valueOf("#FFFFFF"));
		scrambleAmount.setTranslateY(-25);
		
		scrambleBtn = new Button(Custom.SCRAMBLE_POWER_TEXT);
		Buttons.setPowerUpButtons(scrambleBtn, true);
		
		scrambleBtn.setOnAction((ActionEvent event) -> {
			
			// Unlike the half button's test, this one reads HardcoreGame's flags; with uses left
			// but the power disabled, the click falls through every branch.
			if (Choices.getScrambleAmount() > 0 && !HardcoreGame.getPowerSelected() && !HardcoreGame.getPowerDisabled()) {
				Buttons.setPowerButtonStyle(scrambleBtn, true);
								
				HardcoreGame.hardPower();			
				refreshScramble();
			}
			else if (HardcoreGame.getPowerSelected()) {
				
				scrambleBtn.setText(Custom.WHAT);
			
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> scrambleBtn.setText(Custom.SCRAMBLE_POWER_TEXT));
				pause.play();
			}
			else if (Choices.getScrambleAmount() == 0) {
				scrambleBtn.setText(Custom.GET_MORE);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> scrambleBtn.setText(Custom.SCRAMBLE_POWER_TEXT));
				pause.play();
			}
			});
		
		HBox scrambleBox = new HBox(10);
		scrambleBox.setAlignment(Pos.BOTTOM_LEFT);
		StackPane.setAlignment(scrambleBox, Pos.BOTTOM_LEFT);
		scrambleBox.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		scrambleBox.setMaxWidth(Custom.SCREEN_WIDTH*3/5);
		scrambleBox.getChildren().addAll(scrambleBtn, scrambleAmount);
		
		return scrambleBox;
	}
	
	public static void refreshScramble() {

		// Takes one scramble use; 1 becomes 0, after which clicks show the get-more hint.
		int newAmount = Choices.getScrambleAmount();
		newAmount--;
		
		Choices.setScrambleAmount(newAmount);
		scrambleAmount.setText(Integer.toString(Choices.getScrambleAmount()));
	}
	
	public static HBox revealPowerUp() {

		revealAmount = new Label(Integer.toString(Choices.getRevealAmount()));
		revealAmount.setFont(Font.font(null, FontWeight.BOLD, Custom.TEXT_SIZE));
		revealAmount.setTextFill(Paint.valueOf("#FFFFFF"));
		revealAmount.setTranslateY(-25);
		
		revealBtn = new Button(Custom.REVEAL_POWER_TEXT);
		Buttons.setPowerUpButtons(revealBtn, true);
		
		revealBtn.setOnAction((ActionEvent event) -> {
			
			// The same pattern, applied to Speaking's flags.
			if (Choices.getRevealAmount() > 0 && !Speaking.getPowerSelected() && !Speaking.getPowerDisabled()) {
				Buttons.setPowerButtonStyle(revealBtn, true);
								
				Speaking.speakingPower();			
				refreshReveal();
			}
			else if (Speaking.getPowerSelected()) {
				
				revealBtn.setText(Custom.WHAT);
			
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> revealBtn.setText(Custom.REVEAL_POWER_TEXT));
				pause.play();
			}
			else if (Choices.getRevealAmount() == 0) {
				revealBtn.setText(Custom.GET_MORE);
				
				PauseTransition pause = new PauseTransition(Duration.seconds(2));
				pause.setOnFinished((e) -> revealBtn.setText(Custom.REVEAL_POWER_TEXT));
				pause.play();
			}
			});
		
		HBox revealBox = new HBox(10);
		revealBox.setAlignment(Pos.BOTTOM_LEFT);
		StackPane.setAlignment(revealBox, Pos.BOTTOM_LEFT);
		revealBox.setMaxHeight(Custom.GAME_BUTTON_HEIGHT);
		revealBox.setMaxWidth(Custom.SCREEN_WIDTH*3/5);
		revealBox.getChildren().addAll(revealBtn, revealAmount);
		
		return revealBox;
	}
	
	public static void refreshReveal() {

		// Takes one reveal use and shows the new count.
		int newAmount = Choices.getRevealAmount();
		newAmount--;
		
		Choices.setRevealAmount(newAmount);
		revealAmount.setText(Integer.toString(Choices.getRevealAmount()));
	}

	// 0 = none, 1 = half, 2 = flash, 3 = scramble, 4 = reveal
	public static String getPowerUpName(int powerType) {
		
		// Values outside 0 to 4 return null, and 0 gives the literal "0" rather than a power name.
		String powerName = null;
		if (powerType == 0) {
			powerName = "0";
		}
		else if (powerType == 1) {
			powerName = Custom.HALF_POWER_TEXT;
		}
		else if (powerType == 2) {
			powerName = Custom.FLASH_POWER_TEXT;
		}
		else if (powerType == 3) {
			powerName = Custom.SCRAMBLE_POWER_TEXT;
		}
		else if (powerType == 4) {
			powerName = Custom.REVEAL_POWER_TEXT;
		}
		
		return powerName;
	}
	
}
