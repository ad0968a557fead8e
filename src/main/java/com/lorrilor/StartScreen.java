package com.lorrilor;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.inputmethod.InputMethodManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.SendSMS;
import com.lorrilor.functions.Share;
import com.lorrilor.functions.Sound;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.social.Account;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import java.io.IOException;
import java.io.InputStream;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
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
import javafx.util.Duration;

import javafxports.android.FXActivity;

public class StartScreen {

	private static VBox inviteBox;
	private static VBox regBox;
	private static VBox requestBox;
	private static VBox initBox;
	private static Label startLabel;
	private static Label inviteLabel;
	private static Label requestLabel;
	private static Label initMessage;
	private static Label regMessage;
	private static Label titleTop;
	private static Label regName;
	private static Label regPsw;
	private static TextField nameTF;
	private static PasswordField pswTF;
	private static EventHandler<ActionEvent> regButtonAction;
	private static EventHandler<ActionEvent> backButtonAction;
	private static AssetManager am;
	private static StackPane centrePane;
	private static HBox inviteBtnBox;
	private static HBox regBtnBox;
	private static int counter = 0;
	private static int x = 0;
	private static int y = 0;
	private static int fadeCount;
	private static String orgSelection;
	private static String newSelection;
	private static StackPane initPane;
	private static StackPane regPane;
	private static Button initRegister;
	private static Button initLogin;
	private static Button initOffline;
	private static Button finish;
	private static Button inviteSMS;
	private static Button inviteFB;
	private static Button regRegister;
	private static Button regBack;
	private static Button request;
	private static StackPane startPane;
	private static StackPane regCenter;
	private static StackPane invitePane;
	private static GridPane langGrid;
	private static GridPane regGrid;

	/**
	 * Show the start window.
	 */
	public static void showStart() {

		// Resetting these makes a new start screen ask for the native language first, show the
		// foreign-language list on its first fade and place accents from the first cell again.
		fadeCount = 0;
		counter = 0;
		x = 0;
		y = 0;

		// This must run before Custom.NATIVE_LANGUAGE is read below, so the heading appears in the
		// language guessed from the device.
		initLabels();

		titleTop = new Label("Lorrilor");
		Labels.setTitleLabelStyle(titleTop, true);
		StackPane.setAlignment(titleTop, Pos.TOP_CENTER);

		startLabel = new Label(Custom.NATIVE_LANGUAGE);
		Labels.setLabelStyle(startLabel, Custom.TEXT_SIZE_LARGER, true);
		StackPane.setAlignment(startLabel, Pos.TOP_CENTER);

		langGrid = new GridPane();
		langGrid.setHgap(5);
		langGrid.setVgap(5);
		langGrid.setAlignment(Pos.CENTER);
		StackPane.setAlignment(langGrid, Pos.CENTER);

		langGrid.add(getLanguage("English"), 0, 0);
		langGrid.add(getLanguage("Spanish"), 1, 0);
		langGrid.add(getLanguage("Russian"), 0, 1);
		langGrid.add(getLanguage("Korean"), 1, 1);
		langGrid.add(getLanguage("Japanese"), 0, 2);
		langGrid.add(getLanguage("French"), 1, 2);
		langGrid.add(getLanguage("German"), 0, 3);
		langGrid.add(getLanguage("Italian"), 1, 3);
		langGrid.add(getLanguage("Portuguese"), 0, 4);
		langGrid.add(getLanguage("Polish"), 1, 4);

		centrePane = new StackPane();
		setUpWindow(centrePane);
		centrePane.setAlignment(Pos.CENTER);
		centrePane.getChildren().addAll(startLabel, langGrid);
		StackPane.setAlignment(centrePane, Pos.CENTER);

		startPane = new StackPane();

		startPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		startPane.getChildren().addAll(titleTop, centrePane);

		Fade.fade(startPane);

		// The pane is faded in first, then set as the scene's root, and the key handler is
		// installed last.
		MainApp.scene.setRoot(startPane);
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);

		setBackFunction();

	}

	/**
	 * Set the keyCodeEvents.
	 */
	public static void setBackFunction() {

		// setOnKeyReleased replaces any earlier handler, so only this one or
		// setSecondBackFunction's is active at a time. Escape opens the quit popup. Keys that
		// JavaFX cannot map report the name "UNDEFINED" and open the volume bar.
		MainApp.scene.setOnKeyReleased(event -> {
			KeyCode code = event.getCode();

			if (code.equals(KeyCode.ESCAPE))
				Warning.showQuitPopup(false);
			else if (code.toString().equals("UNDEFINED"))
				Sound.showVolumeBar();
		});

	}

	/**
	 * Creates a language box to display the chosen language
	 *
	 * @param language 	The language of which to create the box for
	 * @return			The language box
	 */
	private static HBox getLanguage(String language) {

		// The asset name is built from the language name, so each name passed in must match a file
		// under Flags with the .GIF extension.
		am = FXActivity.getInstance().getAssets();
		InputStream is = null;
		try {
			is = am.open("Flags/" + language + ".GIF");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Image img = new Image(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView iv = new ImageView(img);
		// Flag size follows the screen width. A width of 960 gives a flag 80 tall and 120 wide.
		iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
		iv.setFitWidth(Custom.SCREEN_WIDTH / 8);

		Label lang = new Label(Custom.getLanguageName(language));
		Labels.setLabelStyle(lang, Custom.TEXT_SIZE, true);

		HBox langBox = new HBox(3);
		langBox.getChildren().addAll(iv, lang);
		langBox.setAlignment(Pos.CENTER_LEFT);

		// While pressed, the flag shrinks by 1 on each side as touch feedback. Release restores it
		// before acting on the choice.
		langBox.setOnMousePressed(event -> {
			iv.setFitHeight(Custom.SCREEN_WIDTH / 12 - 1);
			iv.setFitWidth(Custom.SCREEN_WIDTH / 8 -1);
		});

		langBox.setOnMouseReleased(event -> {
			iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
			iv.setFitWidth(Custom.SCREEN_WIDTH / 8);

			// Counter 0 means the native language is being picked and 1 means the foreign one is.
			// showStart resets it to 0; this handler only raises it from 0 to 1.
			if (counter == 0) {
				counter++;
				orgSelection = language;
				fade();

			} else if (counter == 1) {
				newSelection = language;
				contChoice();
			}
		});

		return langBox;
	}

	/**
	 * Set language choice and continue with choosing an accent, if multiple are available
	 */
	private static void contChoice() {

		int count = 0;

		if (newSelection.equals("English")) {
			if (Speech.isAvailable("en_IN"))
				count++;
			if (Speech.isAvailable("en_US"))
				count++;
			if (Speech.isAvailable("en_GB"))
				count++;
			// With fewer than two spoken locales there is nothing to choose, so the country part
			// of the one there is (US when there is none) is stored at once. With two or more,
			// the input language is set later, when an accent box is clicked.
			if (count < 2)
				Choices.setInputLanguage(Speech.isAvailable("en_GB") ? "GB" : Speech.isAvailable("en_IN") ? "IN" : "US");
		}
		else if (newSelection.equals("Spanish")) {
			if (Speech.isAvailable("es_ES"))
				count++;
			if (Speech.isAvailable("es_US"))
				count++;
			if (count < 2)
				Choices.setInputLanguage(Speech.isAvailable("es_ES") ? "ES" : "US");
		}
		else if (newSelection.equals("Russian")) {
			if (Speech.isAvailable("ru_RU"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("ru_RU".substring(3));
		}
		else if (newSelection.equals("Korean")) {
			if (Speech.isAvailable("ko_KR"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("ko_KR".substring(3));
		}
		else if (newSelection.equals("Japanese")) {
			if (Speech.isAvailable("ja_JP"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("ja_JP".substring(3));
		}
		else if (newSelection.equals("French")) {
			if (Speech.isAvailable("fr_FR"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("fr_FR".substring(3));
		}
		else if (newSelection.equals("German")) {
			if (Speech.isAvailable("de_DE"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("de_DE".substring(3));
		}
		else if (newSelection.equals("Italian")) {
			if (Speech.isAvailable("it_IT"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("it_IT".substring(3));
		}
		else if (newSelection.equals("Portuguese")) {
			if (Speech.isAvailable("pt_BR"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("pt_BR".substring(3));
		}
		else if (newSelection.equals("Polish")) {
			if (Speech.isAvailable("pl_PL"))
				count++;
			if (count < 2)
				Choices.setInputLanguage("pl_PL".substring(3));
		}

		// If none of the input languages is available, disable listening
		if (count == 0)
			Choices.setListeningDisabled(true);
		else
			Choices.setListeningDisabled(false);

		// More than one accent leads to the accent screen through fade(). Zero or one skips
		// straight to finishChoice. Languages that test a single locale can never exceed 1.
		if (count > 1)
			fade();
		else
			finishChoice();

	}

	/**
	 * Set the language choice, initialise the labels and continue with the start screen
	 */
	private static void finishChoice() {

		// Both languages must be stored before initialiseLabels, so that the label texts built
		// there match the new choice.
		Choices.setOrgLanguage(orgSelection);
		Choices.setNewLanguage(newSelection);

		Custom.initialiseLabels();

		// A failure here is only printed. The flow still moves on to the register window without
		// speech.
		try {
			Speech.initialiseSpeech();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Fade.fadeOut(centrePane);
		showInitRegisterWindow();
	}

	/**
	 * Fades the start window out.
	 * After fading out, the accents are displayed/the labels are changed 
	 */
	private static void fade() {

		// The pane fades out over 1 s. The 1 s pause then swaps the content while it is invisible
		// and fades it back in over 1 s.
		FadeTransition ft = new FadeTransition(Duration.seconds(1), centrePane);
		ft.setFromValue(1.0);
		ft.setToValue(0.0);
		ft.play();

		PauseTransition pause = new PauseTransition(Duration.seconds(1));

		pause.setOnFinished(event -> { 

			// The first fade swaps in the foreign-language list, and any later fade swaps in the
			// accent list. contChoice can only reach this after fadeCount has been raised to 1.
			if (fadeCount == 0) {

				startLabel.setText(Custom.FOREIGN_LANGUAGE);

				// Children are stored in the order showStart added them, so index 0 is English and
				// index 9 is Polish. Removing one leaves an empty cell, because the other boxes
				// keep their grid positions.
				if (orgSelection.equals("English")) 
					langGrid.getChildren().remove(0);
				else if (orgSelection.equals("Spanish")) 
					langGrid.getChildren().remove(1);
				else if (orgSelection.equals("Russian")) 
					langGrid.getChildren().remove(2);
				else if (orgSelection.equals("Korean")) 
					langGrid.getChildren().remove(3);
				else if (orgSelection.equals("Japanese")) 
					langGrid.getChildren().remove(4);
				else if (orgSelection.equals("French")) 
					langGrid.getChildren().remove(5);
				else if (orgSelection.equals("German")) 
					langGrid.getChildren().remove(6);
				else if (orgSelection.equals("Italian")) 
					langGrid.getChildren().remove(7);
				else if (orgSelection.equals("Portuguese")) 
					langGrid.getChildren().remove(8);
				else if (orgSelection.equals("Polish")) 
					langGrid.getChildren().remove(9);

				FadeTransition fade = new FadeTransition(Duration.seconds(1), centrePane);
				fade.setFromValue(0.0);
				fade.setToValue(1.0);
				fade.play();

				fadeCount++;
			} else {

				startLabel.setText(Custom.ACCENT_CHOICE);
				langGrid.getChildren().clear();

				if (newSelection.equals("English")) {
					if (Speech.isAvailable("en_US")) 
						addToGrid(getAccent("en_US"));
					if (Speech.isAvailable("en_GB"))
						addToGrid(getAccent("en_GB"));
					if (Speech.isAvailable("en_IN"))
						addToGrid(getAccent("en_IN"));
				}
				else if (newSelection.equals("Spanish")) {
					if (Speech.isAvailable("es_ES"))
						addToGrid(getAccent("es_ES"));
					if (Speech.isAvailable("es_US"))
						addToGrid(getAccent("es_US"));
				}
				else if (newSelection.equals("Russian")) {
					if (Speech.isAvailable("ru_RU"))
						addToGrid(getAccent("ru_RU"));
				}
				else if (newSelection.equals("Korean")) {
					if (Speech.isAvailable("ko_KR"))
						addToGrid(getAccent("ko_KR"));
				}
				else if (newSelection.equals("Japanese")) {
					if (Speech.isAvailable("ja_JP"))
						addToGrid(getAccent("ja_JP"));
				}
				else if (newSelection.equals("French")) {
					if (Speech.isAvailable("fr_FR"))
						addToGrid(getAccent("ja_JP"));
				}
				else if (newSelection.equals("German")) {
					if (Speech.isAvailable("de_DE"))
						addToGrid(getAccent("de_DE"));
				}
				else if (newSelection.equals("Italian")) {
					if (Speech.isAvailable("it_IT"))
						addToGrid(getAccent("it_IT"));
				}
				else if (newSelection.equals("Portuguese")) {
					if (Speech.isAvailable("pt_BR"))
						addToGrid(getAccent("pt_BR"));
				}
				else if (newSelection.equals("Polish")) {
					if (Speech.isAvailable("pl_PL"))
						addToGrid(getAccent("pl_PL"));
				}

				FadeTransition fade = new FadeTransition(Duration.seconds(1), centrePane);
				fade.setFromValue(0.0);
				fade.setToValue(1.0);
				fade.play();
			}
		});

		pause.play();
	}

	/**
	 * Adds the language box to the language gridpane
	 *
	 * @param box	The box to add to the gridpane
	 */
	private static void addToGrid(HBox box) {

		// Fills two columns per row, left to right. Three accents land at (0,0), (1,0) and (0,1).
		// x and y are kept between calls, so each box continues from where the last one stopped;
		// showStart resets them.
		langGrid.add(box, x, y);
		x++;
		if (x == 2) {
			y++;
			x = 0;
		}
	}

	/**
	 * Creates a box to display the given accent
	 *
	 * @param locale	The accent to get
	 * @return			The accent in the form of a box
	 */
	private static HBox getAccent(String locale) {

		am = FXActivity.getInstance().getAssets();
		InputStream is = null;
		try {
			is = am.open("Flags/" + locale + ".GIF");
		} catch (IOException e) {
			e.printStackTrace();
		}

		Image img = new Image(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView iv = new ImageView(img);
		iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
		iv.setFitWidth(Custom.SCREEN_WIDTH / 8);

		Label lang = new Label(Custom.getAccentName(locale));
		Labels.setLabelStyle(lang, Custom.TEXT_SIZE, true);

		HBox langBox = new HBox(3);
		langBox.getChildren().addAll(iv, lang);
		langBox.setAlignment(Pos.CENTER_LEFT);

		langBox.setOnMousePressed(event -> {
			iv.setFitHeight(Custom.SCREEN_WIDTH / 12 - 1);
			iv.setFitWidth(Custom.SCREEN_WIDTH / 8 -1);
		});

		langBox.setOnMouseReleased(event -> {
			iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
			iv.setFitWidth(Custom.SCREEN_WIDTH / 8);

			// The accent and the input language both take the country part of the locale. For
			// example, "en_GB" gives "GB".
			Choices.setAccent(newSelection, locale.substring(3));
			Choices.setInputLanguage(locale.substring(3));

			finishChoice();
		});

		return langBox;
	}

	/**
	 * Setting up the appearance of a window
	 *
	 * @param pane	The pane to setup the appearance for
	 */
	private static void setUpWindow(StackPane pane) {

		// The pane is fixed at half the screen height and 95% of its width. A 1080 by 1920 screen
		// gives 1026 by 960.
		pane.setMaxHeight(Custom.SCREEN_HEIGHT / 2);
		pane.setMinHeight(Custom.SCREEN_HEIGHT / 2);
		pane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
		pane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);

		pane.setPadding(new Insets(3.0, 2.0, 3.0, 2.0));
		// A corner radius of 30 matches the -fx-background-radius in the style below, so the
		// gradient stays inside the rounded border.
		pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(5.0))));
		pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
		pane.setAlignment(Pos.CENTER);

	}

	/**
	 * Retrieves the locale and sets the default native language correspondingly
	 */
	public static void initLabels() {

		// Only the country part of the device locale is checked. For example, a device set to
		// es_MX gives "MX" and Spanish.
		String locale = FXActivity.getInstance().getResources().getConfiguration().locale.getCountry();

		// If locale is AR (Argentina), BO (Bolivia), CL (Chile), CO (Colombia), CR (Costa Rica) 
		// CU (Cuba), DO (Dominican Republic), EC (Ecuador), GQ (Equatorial Guinea), SV (El Salvador), 
		// GT (Guatemala), HN (Honduras), MX (Mexico), NI (Nicaragua), PA (Panama), PY (Paraguay), PE (Peru), 
		// PR (Puerto Rico), ES (Spain), UY (Uruguay), VE (Venezuela), Spanish will be set as default language
		if (locale.equals("AR") || locale.equals("BO") || locale.equals("CL") || locale.equals("CO") 
				|| locale.equals("CR") || locale.equals("CU") || locale.equals("DO") || locale.equals("EC") 
				|| locale.equals("GQ") || locale.equals("SV") || locale.equals("GT") || locale.equals("HN") 
				|| locale.equals("MX") || locale.equals("NI") || locale.equals("PA") || locale.equals("PY") 
				|| locale.equals("PE") || locale.equals("PR") || locale.equals("ES") || locale.equals("UY") 
				|| locale.equals("VE")) {
			Choices.setOrgLanguage("Spanish");
			Custom.initialiseLabels();
		}
		// If locale is RU (Russian Federation), BY (Belarus), KG (Kyrgyzstan), UA (Ukraine),
		// Russian will be set as default language
		else if (locale.equals("RU") || locale.equals("BY") || locale.equals("KG") || locale.equals("UA")) {
			Choices.setOrgLanguage("Russian");
			Custom.initialiseLabels();
		}
		// If locale is KP (Korea (Democratic People's Republic of)), KR (Korea (Republic of)),
		// Korean will be set as default language
		else if (locale.equals("KP") || locale.equals("KR")) {
			Choices.setOrgLanguage("Korean");
			Custom.initialiseLabels();
		}
		// If locale is JP (Japan), Japanese will be set as default language
		else if (locale.equals("JP")) {
			Choices.setOrgLanguage("Japanese");
			Custom.initialiseLabels();
		}
		// If locale is FR (France), CD (Congo (Democratic Republic of the)), 
		// BE (Belgium), CG (Congo (Republic of the)), DJ (Djibouti), LU (Luxembourg), MC (Monaco),
		// French will be set as default language
		else if (locale.equals("FR") || locale.equals("CD") || locale.equals("BE") || locale.equals("CG") 
				|| locale.equals("DJ") || locale.equals("LU") || locale.equals("MC")) {
			Choices.setOrgLanguage("French");
			Custom.initialiseLabels();
		}
		// If locale is DE (Germany) or AT (Austria), CH (Switzerland), LI (Liechtenstein)
		// German will be set as default language
		else if (locale.equals("DE") || locale.equals("AT") || locale.equals("CH") || locale.equals("LI")) {
			Choices.setOrgLanguage("German");
			Custom.initialiseLabels();
		}
		// If locale is IT (Italy), SM (San Marino), VA (Holy See), Italian will be set as default language 
		else if (locale.equals("IT") || locale.equals("SM") || locale.equals("VA")) {
			Choices.setOrgLanguage("Italian");
			Custom.initialiseLabels();
		}
		// If locale is PT (Portugal), BR (Brazil), MZ (Mozambique), AO (Angola), CV (Cabo Verde), GW (Guinea-Bissau),
		// ST (Sao Tome and Principe), Portuguese will be set as default language
		else if (locale.equals("PT") || locale.equals("BR") || locale.equals("MZ") || locale.equals("AO") 
				|| locale.equals("CV") || locale.equals("GW") || locale.equals("ST")) {
			Choices.setOrgLanguage("Portuguese");
			Custom.initialiseLabels();
		}
		// If locale is PL (Poland), Polish will be set as default language
		else if (locale.equals("PL")){
			Choices.setOrgLanguage("Polish");
			Custom.initialiseLabels();
		}
		// In default cases, English will be set as default language
		else {
			// Every branch sets the native language before initialiseLabels, so label texts always
			// follow the guessed language.
			Choices.setOrgLanguage("English");
			Custom.initialiseLabels();
		}
	}

	/**
	 * Shows the initial window, where the user can register, log in or continue without account
	 */
	private static void showInitRegisterWindow() {

		initMessage = new Label(Custom.INIT_REG_MESSAGE); 
		Labels.setLabelStyle(initMessage, Custom.TEXT_SIZE_LARGER, true);
		initMessage.setMaxWidth(Custom.SCREEN_WIDTH * 3 / 4);
		StackPane.setAlignment(initMessage, Pos.TOP_CENTER);
		initMessage.setTranslateY(Custom.SCREEN_HEIGHT / 8);

		initRegister = new Button(Custom.INIT_REG_BTN_TEXT);
		Buttons.setWarningButtons(initRegister, true);

		initRegister.setOnAction(event -> {
			showRegWindow(true);
		});

		initLogin = new Button(Custom.INIT_LOGIN_BTN_TEXT);
		Buttons.setWarningButtons(initLogin, true);

		initLogin.setOnAction(event -> {
			showRegWindow(false);
		});

		initOffline = new Button(Custom.INIT_OFFLINE_BTN_TEXT);
		Buttons.setWarningButtons(initOffline, true);

		initOffline.setOnAction(ae -> {
			Warning.showChoseOffline();
		});

		initBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		initBox.setAlignment(Pos.CENTER);
		initBox.getChildren().addAll(initRegister, initLogin, initOffline);

		initPane = new StackPane();
		initPane.setAlignment(Pos.CENTER);
		initPane.getChildren().addAll(initMessage, initBox);

		// The 500 ms delay lets the previous pane's fade-out run before the new pane appears.
		PauseTransition pause = new PauseTransition(Duration.millis(500));

		pause.setOnFinished(event -> {
			// JavaFX throws when the same node is added twice to one parent, so the pane is added
			// only if it is not already a child.
			if (!startPane.getChildren().contains(initPane))
				startPane.getChildren().add(initPane);
			Fade.fade(initPane);
		});
		
		pause.play();
	}
	
	/**
	 * Shows the registration/login window
	 * 
	 * @param forRegister	true for registration, false for login
	 */
	private static void showRegWindow(boolean forRegister) {

		regMessage = new Label();
		Labels.setLabelStyle(regMessage, Custom.TEXT_SIZE_LARGER, true);
		regMessage.setMaxWidth(Custom.SCREEN_WIDTH * 3 / 4);
		StackPane.setAlignment(regMessage, Pos.TOP_CENTER);
		regMessage.setTranslateY(Custom.SCREEN_HEIGHT / 8);

		if (forRegister)
			regMessage.setText(Custom.REG_MESSAGE);
		else
			regMessage.setText(Custom.LOGIN_MESSAGE);

		regGrid = new GridPane();
		regGrid.setHgap(3);
		regGrid.setVgap(3);
		regGrid.setAlignment(Pos.CENTER);

		regName = new Label(Custom.REG_NAME);
		Labels.setLabelStyle(regName, Custom.TEXT_SIZE, true);
		regName.setAlignment(Pos.CENTER);
		regGrid.add(regName, 0, 0);

		regPsw = new Label(Custom.REG_PSW);
		Labels.setLabelStyle(regPsw, Custom.TEXT_SIZE, true);
		regPsw.setAlignment(Pos.CENTER);
		regGrid.add(regPsw, 0, 1);

		nameTF = new TextField();
		nameTF.setMinHeight(50);
		nameTF.setMaxHeight(50);
		nameTF.setMinWidth(Custom.TF_WIDTH);
		nameTF.setMaxWidth(Custom.TF_WIDTH);

		nameTF.setOnAction(event -> {
			// Pressing Enter in the name field moves on to the password field.
			pswTF.requestFocus();
		});

		nameTF.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, null, new BorderWidths(2.0))));

		nameTF.setOnMouseClicked(new EventHandler<Event>() {
			public void handle(Event e) {
				// toggleSoftInput flips the keyboard's state, so a second tap while it is shown
				// hides it again. If the service is missing, the tap is ignored.
				InputMethodManager inputMethodManager = (InputMethodManager) FXActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null)
					inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		});

		regGrid.add(nameTF, 1, 0);

		pswTF = new PasswordField();
		pswTF.setMinHeight(50);
		pswTF.setMaxHeight(50);
		pswTF.setMinWidth(Custom.TF_WIDTH);
		pswTF.setMaxWidth(Custom.TF_WIDTH);

		pswTF.setOnAction(event -> {
			// Pressing Enter in the password field submits the form, just as tapping the register
			// or login button does.
			regRegister.fire();
		});

		pswTF.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, null, new BorderWidths(2.0))));

		pswTF.setOnMouseClicked(new EventHandler<Event>() {
			public void handle(Event e) {
				InputMethodManager inputMethodManager = (InputMethodManager) FXActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (inputMethodManager != null)
					inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		});

		regGrid.add(pswTF, 1, 1);

		regRegister = new Button();
		Buttons.setWarningButtons(regRegister, true);

		if (forRegister)
			regRegister.setText(Custom.INIT_REG_BTN_TEXT);
		else
			regRegister.setText(Custom.INIT_LOGIN_BTN_TEXT);

		regRegister.setOnAction(event -> {

			disableRegButton();

			// An empty name is reported before an empty password, and no account call is made in
			// either case.
			if (nameTF.getText().length() == 0)
				Warning.showRegisterWarning(Custom.ERROR_TITLE, Custom.REGISTER_WARNING_NAME, true);
			else if (pswTF.getText().length() == 0)
				Warning.showRegisterWarning(Custom.ERROR_TITLE, Custom.REGISTER_WARNING_PSW, true);
			else {

				if (forRegister)
					Account.createNewAccount(true, nameTF.getText(), pswTF.getText());
				else
					Account.logIntoAccount(true, nameTF.getText(), pswTF.getText());
			}
		});

		regBack = new Button(Custom.BACK_BUTTON_TEXT);
		Buttons.setWarningButtons(regBack, true);

		regBack.setOnAction(event -> {
			Fade.fadeOut(regPane);
			PauseTransition pause = new PauseTransition(Duration.millis(500));
			pause.setOnFinished(f -> {
				setBackFunction();
				showInitRegisterWindow();
			});
			pause.play();
		});

		regBtnBox = new HBox(10);
		regBtnBox.setAlignment(Pos.CENTER);
		regBtnBox.getChildren().addAll(regRegister, regBack);

		regBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		regBox.setAlignment(Pos.CENTER);
		regBox.getChildren().addAll(regGrid, regBtnBox);

		regCenter = new StackPane();
		Panes.setUpDarkWindow(regCenter, Custom.SCREEN_HEIGHT / 2, Custom.SCREEN_WIDTH * 95 / 100);
		regCenter.getChildren().add(regBox);

		regPane = new StackPane();
		regPane.setAlignment(Pos.CENTER);
		regPane.getChildren().addAll(regMessage, regCenter);

		Fade.fadeOut(initPane);
		PauseTransition pause = new PauseTransition(Duration.millis(500));
		pause.setOnFinished((event) -> {
			// regPane is added only after initPane has faded out. Going back fades regPane out
			// without removing it from startPane.
			startPane.getChildren().add(regPane);
			Fade.fade(regPane);
		});
		pause.play();

		setSecondBackFunction();
	}

	/**
	 * Disables the register button, which is used for registering and logging in
	 */
	private static void disableRegButton() {

		// Saves the live handlers and installs no-ops, so repeated taps on either button do
		// nothing while a request is pending. Both buttons stay inert until enableRegButton puts
		// the saved handlers back.
		regButtonAction = regRegister.getOnAction();
		backButtonAction = regBack.getOnAction();

		regRegister.setOnAction((ActionEvent ae) -> { });
		regBack.setOnAction((ActionEvent ae) -> { });
	}

	/**
	 * Enables the register button, which is used for registering and logging in
	 */
	public static void enableRegButton() {
		// Only meaningful after disableRegButton has run. Before that, both saved handlers are
		// still null and would clear the buttons' actions.
		regRegister.setOnAction(regButtonAction);
		regBack.setOnAction(backButtonAction);
	}

	/**
	 * Sets the back button's function for the login/registration window
	 */
	private static void setSecondBackFunction() {

		// While the login or registration window is open, Escape acts like the back button.
		// regBack restores setBackFunction once its fade has finished.
		MainApp.scene.setOnKeyReleased(event -> {
			KeyCode code = event.getCode();

			if (code.equals(KeyCode.ESCAPE))
				regBack.fire();
			else if (code.toString().equals("UNDEFINED"))
				Sound.showVolumeBar();
		});

	}
	
	/**
	 * Show the invitation window.
	 */
	public static void showInvitationWindow() {

		inviteLabel = new Label(Custom.INVITE_MESSAGE);
		Labels.setLabelStyle(inviteLabel, Custom.TEXT_SIZE_LARGER, true);

		inviteSMS = new Button(Custom.INVITE_SMS);
		Buttons.setInviteButtons(inviteSMS, true);

		inviteSMS.setOnAction(event -> {
			// The pause does not wait for the outcome of sendMessage. After 5 s the finish button
			// changes from the skip text and the notice is shown either way.
			SendSMS.sendMessage();
			PauseTransition pause = new PauseTransition(Duration.seconds(5));
			pause.setOnFinished(finishedEvent -> {
				finish.setText(Custom.FINISH_INIT_BTN_TEXT);
				Warning.showWarning("", Custom.FRIENDS_INVITED);
			});
			pause.play();
		});

		inviteFB = new Button(Custom.INVITE_FB);
		Buttons.setInviteButtons(inviteFB, true);

		inviteFB.setOnAction(event -> {
			// Share.share gets the same fixed 5 s follow-up as the SMS button.
			Share.share();
			PauseTransition pause = new PauseTransition(Duration.seconds(5));
			pause.setOnFinished(finishedEvent -> {
				finish.setText(Custom.FINISH_INIT_BTN_TEXT);
				Warning.showWarning("", Custom.FRIENDS_INVITED);
			});
			pause.play();
		});

		inviteBtnBox = new HBox(Custom.SCREEN_WIDTH * 8 / 100);
		inviteBtnBox.setAlignment(Pos.CENTER);
		inviteBtnBox.getChildren().addAll(inviteSMS, inviteFB);

		inviteBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		Panes.setUpDarkWindow(inviteBox, Custom.SCREEN_HEIGHT / 3, Custom.SCREEN_WIDTH * 95 / 100);
		inviteBox.setAlignment(Pos.CENTER);
		inviteBox.getChildren().addAll(inviteLabel, inviteBtnBox);

		StackPane.setAlignment(inviteBox, Pos.TOP_CENTER);
		inviteBox.setTranslateY(Custom.SCREEN_HEIGHT / 8);

		requestLabel = new Label(Custom.REQUEST_MESSAGE);
		Labels.setLabelStyle(requestLabel, Custom.TEXT_SIZE_LARGER, true);

		request = new Button(Custom.REQUEST_BTN_TEXT);
		Buttons.setInviteButtons(request, true);

		request.setOnAction(event -> {
			// Making a request also turns the skip button into the finish button.
			finish.setText(Custom.FINISH_INIT_BTN_TEXT);
			SendRequest.showRequestWindow();
		});

		requestBox = new VBox(Custom.SCREEN_HEIGHT / 62);
		Panes.setUpDarkWindow(requestBox, Custom.SCREEN_HEIGHT / 3, Custom.SCREEN_WIDTH * 95 / 100);
		requestBox.setAlignment(Pos.CENTER);
		requestBox.setTranslateY(Custom.SCREEN_HEIGHT / 6);
		requestBox.getChildren().addAll(requestLabel, request);

		finish = new Button(Custom.SKIP);
		Buttons.setInviteButtons(finish, true);
		StackPane.setAlignment(finish, Pos.BOTTOM_CENTER);
		// The negative shift lifts the button off the bottom edge. A screen height of 1920 gives
		// 48.
		finish.setTranslateY(-Custom.SCREEN_HEIGHT / 40);

		finish.setOnAction(event -> {
			Loader.load("IntroMenu");
		});

		invitePane = new StackPane();
		invitePane.getChildren().addAll(inviteBox, requestBox, finish);

		// The old pane is removed only after its 500 ms fade-out, and the invite pane then takes
		// its place. The plain back-key handler is restored at the same time.
		Fade.fadeOut(regPane);
		PauseTransition pause = new PauseTransition(Duration.millis(500));
		pause.setOnFinished(event -> {
			startPane.getChildren().remove(regPane);
			startPane.getChildren().add(invitePane);
			Fade.fade(invitePane);
			setBackFunction();
		});

		pause.play();
	}

}
