/*
 * Runs a language picker screen on an Android JavaFX scene, in two or three steps. showLangOptions
 * resets the shared static state and builds a grid of ten flag-and-name boxes. The first box
 * released records the native language and fades the panel to a foreign-language prompt without
 * that language. The second records the foreign language and passes it to contChoice, which counts
 * the speech locales available for it and either finishes at once or fades to a grid of accent
 * boxes. Every completed choice ends in finishChoice, which stores the picks in Choices, sets up
 * labels and speech, and fires the back button to return to the options menu.
 */
package com.lorrilor;

import android.content.res.AssetManager;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import java.io.IOException;
import java.io.InputStream;

import javafx.animation.FadeTransition;
import javafx.animation.PauseTransition;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;
import javafx.util.Duration;

import javafxports.android.FXActivity;

/**
 * Offers the ability to choose the native and the foreign language. If the
 * foreign language has multiple accents, prompt selection, otherwise keep going.
 *
 */
public class LangOptions
{

    /**
     * counter counts language picks: 0 before the native pick, 1 after it. fadeCount counts
     * finished first fades, so fade knows which screen to build next. x and y are the next free
     * column and row for addToGrid. showLangOptions resets all four.
     */
    private static int counter, fadeCount, x, y;
    private static GridPane langGrid;
    public static StackPane startPane, centrePane;
    private static Label titleTop, startLabel;
    /**
     * Hold the native and foreign language keys, such as "English", and stay empty until picked.
     */
    private static String orgSelection, newSelection;
    private static Button backBtn;

    /**
     * Android asset manager, fetched again from the activity on every flag load.
     */
    private static AssetManager am;

    /**
     * Builds and shows the language options screen
     * 
     */
    public static void showLangOptions()
    {
        // Resetting the static state makes a later visit to this screen start again at the native
        // pick, with the grid cursor at the top-left cell.
        counter = 0;
        fadeCount = 0;
        x = 0;
        y = 0;

        orgSelection = "";
        newSelection = "";
        titleTop = new Label(Custom.OPTIONS_LANG_TEXT);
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
        // Two columns and five rows. The add order fixes each box's child index, from English at 0
        // to Polish at 9, and fade relies on that index to drop the native language from the
        // foreign list.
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
        // setUpWindow sizes and styles the centre panel before its children are added.
        setUpWindow(centrePane);
        centrePane.setAlignment(Pos.CENTER);
        centrePane.getChildren().addAll(startLabel, langGrid);
        StackPane.setAlignment(centrePane, Pos.CENTER);
        backBtn = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(backBtn, true);
        StackPane.setAlignment(backBtn, Pos.BOTTOM_CENTER);

        // Pressing back loads the options menu through Loader. finishChoice also fires this button
        // to leave once the choice is complete.
        backBtn.setOnAction(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                Loader.load("OptionsMenu");
            }
        });

        startPane = new StackPane();
        startPane.setStyle("-fx-background-color: linear-gradient"
            + "(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        startPane.getChildren().addAll(titleTop, centrePane, backBtn);
        Fade.fade(startPane);
        MainApp.scene.setRoot(startPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        // Replaces any key handler earlier set on the shared scene. Escape acts like the back
        // button, and a key whose code name is UNDEFINED brings up the volume bar.
        MainApp.scene.setOnKeyReleased(new EventHandler<KeyEvent>()
        {
            @Override
            public void handle(KeyEvent t)
            {
                KeyCode keyCode = t.getCode();
                if (keyCode.equals(KeyCode.ESCAPE))
                {
                    backBtn.fire();
                }
                else if (keyCode.toString().equals("UNDEFINED"))
                {
                    Sound.showVolumeBar();
                }
            }
        });
    }

    /**
     * Builds one selectable language box: the flag read from Flags/<language>.GIF in the app
     * assets, beside the name from Custom.getLanguageName. The release handler captures the
     * language key and applies the selection.
     */
    private static HBox getLanguage(final String language)
    {
        am = FXActivity.getInstance().getAssets();
        InputStream is = null;
        try
        {
            is = am.open("Flags/" + language + ".GIF");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        Image img = new Image(is);
        // The stream is closed as soon as the Image has been built from it.
        try
        {
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        final ImageView iv = new ImageView(img);
        // The flag is sized from the screen width alone, in a 2:3 height-to-width ratio. A screen
        // 960 wide gives a flag 80 high and 120 wide.
        iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
        iv.setFitWidth(Custom.SCREEN_WIDTH / 8);
        Label lang = new Label(Custom.getLanguageName(language));
        Labels.setLabelStyle(lang, Custom.TEXT_SIZE, true);
        HBox langBox = new HBox(3);
        langBox.getChildren().addAll(iv, lang);
        langBox.setAlignment(Pos.CENTER_LEFT);

        // Pressing shrinks the flag by one unit in each direction as touch feedback, and release
        // restores the full size.
        langBox.setOnMousePressed(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                iv.setFitHeight(Custom.SCREEN_WIDTH / 12 - 1);
                iv.setFitWidth(Custom.SCREEN_WIDTH / 8 - 1);
            }
        });
        langBox.setOnMouseReleased(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
                iv.setFitWidth(Custom.SCREEN_WIDTH / 8);
                // First pick is the native language, second the foreign one
                if (counter == 0)
                {
                    // After the first pick counter stays at 1, so every later release is taken as
                    // the foreign pick.
                    counter++;
                    orgSelection = language;
                    // fade runs here with fadeCount at 0, so it swaps the prompt and removes the
                    // native language from the grid.
                    fade();
                }
                else if (counter == 1)
                {
                    newSelection = language;
                    contChoice();
                }
            }
        });
        return langBox;
    }

    /**
     * Decides from the speech engine's locale support whether the foreign language needs an accent
     * step. count is the number of available locales for newSelection. Only English, with three
     * candidates, and Spanish, with two, can reach 2 or more.
     */
    private static void contChoice()
    {
        int count = 0;

        if (newSelection.equals("English"))
        {
            if (Speech.isAvailable("en_IN"))
            {
                count++;
            }
            if (Speech.isAvailable("en_US"))
            {
                count++;
            }
            if (Speech.isAvailable("en_GB"))
            {
                count++;
            }
            // With fewer than two accents there is no choice, so the input language is fixed here,
            // to the region of the one there is (US when there is none).
            if (count < 2)
            {
                // With only en_IN available, count is 1, the en_GB test fails, the en_IN test
                // passes, and the result is IN.
                Choices.setInputLanguage(Speech.isAvailable("en_GB") ? "GB" : Speech.isAvailable("en_IN") ? "IN" : "US");
            }
        }
        else if (newSelection.equals("Spanish"))
        {
            if (Speech.isAvailable("es_ES"))
            {
                count++;
            }
            if (Speech.isAvailable("es_US"))
            {
                count++;
            }
            if (count < 2)
            {
                // For Spanish with one locale or none, the result is ES when es_ES exists and US
                // in every other case, even when es_US is missing too.
                Choices.setInputLanguage(Speech.isAvailable("es_ES") ? "ES" : "US");
            }
        }
        else if (newSelection.equals("Russian"))
        {
            if (Speech.isAvailable("ru_RU"))
            {
                count++;
            }
            if (count < 2)
            {
                // The region is the text after the underscore, so "ru_RU".substring(3) gives "RU".
                // With a single candidate, count never exceeds 1, so this branch always sets the
                // input language.
                Choices.setInputLanguage("ru_RU".substring(3));
            }
        }
        else if (newSelection.equals("Korean"))
        {
            if (Speech.isAvailable("ko_KR"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("ko_KR".substring(3));
            }
        }
        else if (newSelection.equals("Japanese"))
        {
            if (Speech.isAvailable("ja_JP"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("ja_JP".substring(3));
            }
        }
        else if (newSelection.equals("French"))
        {
            if (Speech.isAvailable("fr_FR"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("fr_FR".substring(3));
            }
        }
        else if (newSelection.equals("German"))
        {
            if (Speech.isAvailable("de_DE"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("de_DE".substring(3));
            }
        }
        else if (newSelection.equals("Italian"))
        {
            if (Speech.isAvailable("it_IT"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("it_IT".substring(3));
            }
        }
        else if (newSelection.equals("Portuguese"))
        {
            if (Speech.isAvailable("pt_BR"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("pt_BR".substring(3));
            }
        }
        else if (newSelection.equals("Polish"))
        {
            if (Speech.isAvailable("pl_PL"))
            {
                count++;
            }
            if (count < 2)
            {
                Choices.setInputLanguage("pl_PL".substring(3));
            }
        }
        // When no locale is available, listening is switched off; otherwise it is on. French with
        // fr_FR missing gives count 0, input language FR and listening disabled.
        if (count == 0)
        {
            Choices.setListeningDisabled(true);
        }
        else
        {
            Choices.setListeningDisabled(false);
        }
        // Two or more locales need the accent screen, which fade builds because fadeCount is
        // already 1. Otherwise the choice is complete now.
        if (count > 1)
        {
            fade();
        }
        else
        {
            finishChoice();
        }
    }

    /**
     * Stores both picks in Choices, then runs label setup and speech setup after them. A failure
     * in speech setup is printed and does not stop the return. Firing backBtn reuses its handler
     * to load the options menu.
     */
    private static void finishChoice()
    {
        Choices.setOrgLanguage(orgSelection);
        Choices.setNewLanguage(newSelection);
        Custom.initialiseLabels();
        try
        {
            Speech.initialiseSpeech();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        backBtn.fire();
    }

    /**
     * Fades centrePane out over one second. After a one-second pause, which the fade-out fills, it
     * rebuilds the panel and fades it back in over one second. fadeCount selects what is rebuilt:
     * 0 gives the foreign-language grid, and any later value gives the accent grid.
     */
    private static void fade()
    {
        FadeTransition ft = new FadeTransition(Duration.seconds(1), centrePane);
        ft.setFromValue(1);
        ft.setToValue(0);
        ft.play();
        PauseTransition pause = new PauseTransition(Duration.seconds(1));
        pause.setOnFinished(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                if (fadeCount == 0)
                {
                    startLabel.setText(Custom.FOREIGN_LANGUAGE);
                    if (orgSelection.equals("English"))
                    {
                        // The index matches the add order in showLangOptions, which still holds
                        // because nothing has been removed yet. The other boxes keep their own
                        // column and row, so the removed language leaves an empty cell.
                        langGrid.getChildren().remove(0);
                    }
                    else if (orgSelection.equals("Spanish"))
                    {
                        langGrid.getChildren().remove(1);
                    }
                    else if (orgSelection.equals("Russian"))
                    {
                        langGrid.getChildren().remove(2);
                    }
                    else if (orgSelection.equals("Korean"))
                    {
                        langGrid.getChildren().remove(3);
                    }
                    else if (orgSelection.equals("Japanese"))
                    {
                        langGrid.getChildren().remove(4);
                    }
                    else if (orgSelection.equals("French"))
                    {
                        langGrid.getChildren().remove(5);
                    }
                    else if (orgSelection.equals("German"))
                    {
                        langGrid.getChildren().remove(6);
                    }
                    else if (orgSelection.equals("Italian"))
                    {
                        langGrid.getChildren().remove(7);
                    }
                    else if (orgSelection.equals("Portuguese"))
                    {
                        langGrid.getChildren().remove(8);
                    }
                    else if (orgSelection.equals("Polish"))
                    {
                        langGrid.getChildren().remove(9);
                    }
                    FadeTransition fade = new FadeTransition(Duration.seconds(1),
                            centrePane);
                    fade.setFromValue(0);
                    fade.setToValue(1);
                    fade.play();
                    // Marks the first fade as done, so the next fade call builds the accent grid.
                    fadeCount++;
                }
                else
                {
                    startLabel.setText(Custom.ACCENT_CHOICE);
                    // Accents are placed by addToGrid from its x, y cursor, which showLangOptions
                    // starts at the top-left cell.
                    langGrid.getChildren().clear();
                    // Only English and Spanish reach this screen through contChoice, since they
                    // are the languages with more than one candidate locale. The other branches
                    // repeat contChoice's single-locale list.
                    if (newSelection.equals("English"))
                    {
                        if (Speech.isAvailable("en_US"))
                        {
                            // English accents are listed in the order US, GB, IN, and each appears
                            // only when the speech engine has it.
                            addToGrid(getAccent("en_US"));
                        }
                        if (Speech.isAvailable("en_GB"))
                        {
                            addToGrid(getAccent("en_GB"));
                        }
                        if (Speech.isAvailable("en_IN"))
                        {
                            addToGrid(getAccent("en_IN"));
                        }
                    }
                    else if (newSelection.equals("Spanish"))
                    {
                        if (Speech.isAvailable("es_ES"))
                        {
                            addToGrid(getAccent("es_ES"));
                        }
                        if (Speech.isAvailable("es_US"))
                        {
                            addToGrid(getAccent("es_US"));
                        }
                    }
                    else if (newSelection.equals("Russian"))
                    {
                        if (Speech.isAvailable("ru_RU"))
                        {
                            addToGrid(getAccent("ru_RU"));
                        }
                    }
                    else if (newSelection.equals("Korean"))
                    {
                        if (Speech.isAvailable("ko_KR"))
                        {
                            addToGrid(getAccent("ko_KR"));
                        }
                    }
                    else if (newSelection.equals("Japanese"))
                    {
                        if (Speech.isAvailable("ja_JP"))
                        {
                            addToGrid(getAccent("ja_JP"));
                        }
                    }
                    else if (newSelection.equals("French"))
                    {
                        if (Speech.isAvailable("fr_FR"))
                        {
                            addToGrid(getAccent("fr_FR"));
                        }
                    }
                    else if (newSelection.equals("German"))
                    {
                        if (Speech.isAvailable("de_DE"))
                        {
                            addToGrid(getAccent("de_DE"));
                        }
                    }
                    else if (newSelection.equals("Italian"))
                    {
                        if (Speech.isAvailable("it_IT"))
                        {
                            addToGrid(getAccent("it_IT"));
                        }
                    }
                    else if (newSelection.equals("Portuguese"))
                    {
                        if (Speech.isAvailable("pt_BR"))
                        {
                            addToGrid(getAccent("pt_BR"));
                        }
                    }
                    else if (newSelection.equals("Polish"))
                    {
                        if (Speech.isAvailable("pl_PL"))
                        {
                            addToGrid(getAccent("pl_PL"));
                        }
                    }
                    FadeTransition fade = new FadeTransition(Duration.seconds(1),
                            centrePane);
                    fade.setFromValue(0);
                    fade.setToValue(1);
                    fade.play();
                }
            }
        });
        pause.play();
    }

    /**
     * Places the item at the cursor and advances the cursor row by row across two columns. Three
     * items go to (0,0), (1,0) and (0,1), leaving x at 1 and y at 1.
     */
    private static void addToGrid(HBox item)
    {
        langGrid.add(item, x, y);
        x++;
        if (x == 2)
        {
            y++;
            x = 0;
        }
    }

    /**
     * Builds an accent box like getLanguage, but the flag file and the label are keyed by the full
     * locale, such as Flags/en_GB.GIF and Custom.getAccentName("en_GB").
     */
    private static HBox getAccent(final String locale)
    {
        am = FXActivity.getInstance().getAssets();
        InputStream is = null;
        try
        {
            is = am.open("Flags/" + locale + ".GIF");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        Image img = new Image(is);
        try
        {
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        final ImageView iv = new ImageView(img);
        iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
        iv.setFitWidth(Custom.SCREEN_WIDTH / 8);
        Label lang = new Label(Custom.getAccentName(locale));
        Labels.setLabelStyle(lang, Custom.TEXT_SIZE, true);
        HBox langBox = new HBox(3);
        langBox.getChildren().addAll(iv, lang);
        langBox.setAlignment(Pos.CENTER_LEFT);

        langBox.setOnMousePressed(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                iv.setFitHeight(Custom.SCREEN_WIDTH / 12 - 1);
                iv.setFitWidth(Custom.SCREEN_WIDTH / 8 - 1);
            }
        });
        langBox.setOnMouseReleased(new EventHandler()
        {
            @Override
            public void handle(Event t)
            {
                iv.setFitHeight(Custom.SCREEN_WIDTH / 12);
                iv.setFitWidth(Custom.SCREEN_WIDTH / 8);
                // The region after the underscore, "GB" from "en_GB".substring(3), is saved both
                // as the foreign language's accent and as the input language before finishing.
                Choices.setAccent(newSelection, locale.substring(3));
                Choices.setInputLanguage(locale.substring(3));
                finishChoice();
            }
        });
        return langBox;
    }

    private static void setUpWindow(StackPane pane)
    {
        // Fixes the centre panel at half the screen height and 95 percent of its width. A 1000 by
        // 600 screen gives a panel 950 wide and 300 high.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT / 2);
        pane.setMinHeight(Custom.SCREEN_HEIGHT / 2);
        pane.setMaxWidth(Custom.SCREEN_WIDTH * 95 / 100);
        pane.setMinWidth(Custom.SCREEN_WIDTH * 95 / 100);
        pane.setPadding(new Insets(3, 2, 3, 2));
        // The border and the background share a radius of 30, so the gradient stays inside the
        // rounded black border.
        pane.setBorder(new Border(new BorderStroke[]
        {
            new BorderStroke(Paint.valueOf("#000000"), 
                    BorderStrokeStyle.SOLID, new CornerRadii(30),
                    new BorderWidths(5))
        }));
        pane.setStyle("-fx-background-color: linear-gradient"
                + "(to bottom right, #3b679e 0%,#2b88d9 43%,"
                + "#207cca 68%,#7db9e8 100%);"
                + "-fx-background-radius: 30;");

        pane.setAlignment(Pos.CENTER);
    }
}
