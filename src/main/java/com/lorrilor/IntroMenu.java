package com.lorrilor;

import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Initialise;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class IntroMenu {
	
	private static String font;
	
	private static Label titleTop;
	private static Label titleBottom;
	
	private static VBox titleBox;
	private static Button startButton;
	private static Button quitButton;
	private static Button statsButton;
	private static Button optionsButton;
	private static Button storeButton;
	
	private static VBox mainBox;
	
	/**
	 * Static, so it stays true across later rebuilds of this menu during the same run.
	 */
	private static boolean initialised = false;
		
	public static StackPane mainPane;

	/**
	 * Main method to display intro menu. Sets font, sizes and colours of all objects contained within the pane.
	 */
	public static void setIntroMenu() {

		// Must be set before titleBottom is built, because its font uses it.
		font = Text.getFont(true);
		
		//title text at the top
		titleTop = new Label("Lorrilor");
		Labels.setLorrilorStyle(titleTop);
		
		//current language display, under main title
		titleBottom = new Label(Custom.ORG_LANGUAGE + Custom.TO + Custom.NEW_LANGUAGE);
		titleBottom.setFont(Font.font(font, FontWeight.BOLD, 20));
		titleBottom.setTextFill(Color.RED);
		titleBottom.getStyleClass().add("thinborder");
		
		// Negative spacing pulls the language line up under the title. For example, SCREEN_HEIGHT
		// 620 gives -10 px.
		titleBox = new VBox(-Custom.SCREEN_HEIGHT/62);
		titleBox.setAlignment(Pos.TOP_CENTER);
		titleBox.getChildren().addAll(titleTop, titleBottom);
				
		startButton = new Button(Custom.START_TEXT);
		Buttons.setUpIntroButtons(startButton, true);
		startButton.setOnAction(e -> Loader.load("LevelSelect")); //load level select menu
		
		statsButton = new Button(Custom.PROGRESS_TITLE);
		Buttons.setUpIntroButtons(statsButton, true);
		statsButton.setOnAction(e -> Loader.load("ProgressMenu")); //load progress/stats menu
		
		optionsButton = new Button(Custom.OPTIONS_TEXT);
		Buttons.setUpIntroButtons(optionsButton, true);
		optionsButton.setOnAction(e -> Loader.load("OptionsMenu")); //load the options menu
		
		storeButton = new Button(Custom.STORE_TEXT);
		Buttons.setUpIntroButtons(storeButton, true);
		storeButton.setOnAction(e -> Loader.load("Store"));
		
		quitButton = new Button(Custom.QUIT_TEXT);
		Buttons.setUpIntroButtons(quitButton, true);
		// Kept out of mainBox so it sits alone at the bottom of the pane rather than in the
		// centred column.
		StackPane.setAlignment(quitButton, Pos.BOTTOM_CENTER);
		quitButton.setOnAction(e -> Warning.showQuitPopup(true)); //show popup to quit
		
		//vbox contains top main buttons
		mainBox = new VBox(Custom.SCREEN_HEIGHT/62);
		// The button column is at most two thirds of the screen width minus 20 px.
		mainBox.setMaxWidth(Custom.SCREEN_WIDTH*2/3-20);
		mainBox.setAlignment(Pos.CENTER);
		mainBox.getChildren().addAll(startButton, statsButton, optionsButton, storeButton);
		StackPane.setAlignment(mainBox, Pos.CENTER);
		
		//set up stackpane
		mainPane = new StackPane();
		mainPane.setAlignment(Pos.CENTER);
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		mainPane.getChildren().addAll(titleBox, mainBox, quitButton); //add title vbox, main buttons and quit button
		
		//fade in menu slowly
		Fade.fade(mainPane);
		
		MainApp.scene.setRoot(mainPane); //set scene to stack pane
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND); //set background colour
		
		setBackFunction(); //keyboard buttons

		// setIntroMenu runs again on each return to this menu, but the startup sequence runs only
		// on the first call.
		if (!initialised) { //only run while program being opened - does not run if come back to menu e.g. through 'back'
			initialised = true;
			Initialise.startFirebaseSequence();
		}
	}
	
	/**
	 * Replaces any key handler already on the shared scene. Escape fires quitButton, so this
	 * relies on setIntroMenu having created it first.
	 */
	public static void setBackFunction() {
		//keyboard controls
		MainApp.scene.setOnKeyReleased(e -> {
			KeyCode keyPress = e.getCode();
			if (keyPress.equals(KeyCode.ESCAPE)){
				quitButton.fire(); //show quit popup
			}
			else if (keyPress.toString().equals("UNDEFINED")) { //undefined key, e.g. a volume key
				Sound.showVolumeBar();
			}
		});
	}
}
