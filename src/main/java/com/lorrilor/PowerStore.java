/*
 * Builds the power-ups store screen as a scrolling column: a title, a bundle card that shows one
 * button for each of the four power-ups, then one card each for half, flash, scramble and reveal,
 * and an empty spacer. setPowerStore is the entry point. It calls the card builders in display
 * order, and each builder stores its labels, buttons and grids in static fields; setPowerStore
 * then makes the result the root of MainApp.scene, with a back button and a key handler. Each buy
 * button records an item name in Choices, then opens either the points pay pane or the cash pay
 * window. refreshLabels rewrites the points and owned-amount labels from Choices, and does so only
 * after setPowerStore has filled those fields.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.PayCash;
import com.lorrilor.functions.PayPoints;
import com.lorrilor.functions.ScrollFunction;
import com.lorrilor.functions.Sound;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.CacheHint;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

/**
 * All state is static, so there is one store screen at a time, and each call to setPowerStore
 * replaces every field below with new nodes.
 */
public class PowerStore {
    /**
     * The outer StackPane of each card; topPtsPane only wraps totalPoints so that label can be
     * aligned top-right inside the bundle card.
     */
    private static StackPane topPane, halfPane, flashPane, revealPane, scramblePane, topPtsPane;
    private static VBox topTitleBox, halfTitleBox, flashTitleBox, scrambleTitleBox, revealTitleBox;
    /**
     * Each of these boxes holds a card's points label above its owned-amount label, right-aligned,
     * with a max height of 50 like topPtsPane.
     */
    private static VBox halfPtsPane, flashPtsPane, scramblePtsPane, revealPtsPane;
    /**
     * The points and amount labels are the ones refreshLabels rewrites; the count labels are fixed
     * text in column 1 of each grid.
     */
    private static Label title, topLabel, topMessage, totalPoints,
            halfTitle, halfMessage, halfPoints, halfAmount, topCount1, topCount2, topCount3, topCount4,
            halfCount1, halfCount2, halfCount3, halfCount4,
            flashTitle, flashMessage, flashPoints, flashAmount, flashCount1, flashCount2, flashCount3, flashCount4,
            scrambleTitle, scrambleMessage, scramblePoints, scrambleAmount, scrambleCount1, scrambleCount2, scrambleCount3, scrambleCount4,
            revealTitle, revealMessage, revealPoints, revealAmount, revealCount1, revealCount2, revealCount3, revealCount4;
    /**
     * Each grid has power buttons in column 0 and count labels in column 1; the four power cards
     * also put buy buttons in column 2, all over rows 0 to 3.
     */
    private static GridPane topCentrePane, halfCentrePane, flashCentrePane, scrambleCentrePane, revealCentrePane;
    /**
     * Font family read by getTopPane for totalPoints, so it has to be assigned before any card
     * builder runs.
     */
    private static String font;
    /**
     * Public, so other classes can reach these panes; every setPowerStore call replaces all three
     * with new nodes.
     */
    public static StackPane botPane, blockPane, mainPane;

    /**
     * The scrolled content column; public and rebuilt on every setPowerStore call like the panes
     * above.
     */
    public static VBox mainBox;
    private static Button back, topBuyPts, topBuyCash,
            halfBuy1, halfBuy2, halfBuy3, halfBuy4,
            flashBuy1, flashBuy2, flashBuy3, flashBuy4,
            scrambleBuy1, scrambleBuy2, scrambleBuy3, scrambleBuy4,
            revealBuy1, revealBuy2, revealBuy3, revealBuy4;
    /**
     * Five slots per power: index 0 holds the button shown in the bundle card, and indexes 1 to 4
     * hold the buttons in rows 0 to 3 of that power's own card.
     */
    private static Button[] halfBtn = new Button[5]; private static Button[] flashBtn = new Button[5];
    private static Button[] scrambleBtn = new Button[5]; private static Button[] revealBtn = new Button[5];
    /**
     * True from setPowerStore until back is pressed, and read by other classes through
     * getFromPowerStore.
     */
    private static boolean fromPowerStore = false;

    public static void setPowerStore() {
        fromPowerStore = true;
        // Assigned here, before mainBox is built, because getTopPane reads font when it styles
        // totalPoints.
        font = Text.getFont(true);
        title = new Label(Custom.POWER_UPS_STORE_TITLE);
        Labels.setTitleLabelStyle(title, true);
        StackPane.setAlignment(title, Pos.TOP_CENTER);
        // Min and max are both nine tenths of the screen width, which pins the title width; with a
        // width of 1080 that is 1080 * 9 / 10 = 972.
        title.setMinWidth(Custom.SCREEN_WIDTH * 9 / 10);
        title.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);

        // Empty spacer at the end of mainBox, as tall as blockPane's max height (one seventh of
        // the screen), so the column ends with a gap the size of the bottom strip that holds back.
        botPane = new StackPane();
        botPane.setMaxWidth(Custom.SCREEN_WIDTH * 9 / 10);
        botPane.setMinHeight(Custom.SCREEN_HEIGHT / 7);
        botPane.setMaxHeight(Custom.SCREEN_HEIGHT / 7);

        back = new Button(Custom.BACK_BUTTON_TEXT);
        back.setOpacity(1);
        Buttons.setUpIntroButtons(back, true);
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        // Clears fromPowerStore before loading the "Store" screen, so getFromPowerStore reads
        // false once this screen is left by back or by Escape.
        back.setOnAction(e -> {
            fromPowerStore = false;
            Loader.load("Store");
        });

        // The spacing of one twelfth of the screen height separates the title, the five cards and
        // the spacer.
        mainBox = new VBox(Custom.SCREEN_HEIGHT / 12);
        // The order of this list is the display order. Calling the builders here also fills the
        // label fields that refreshLabels needs.
        mainBox.getChildren().addAll(title, getTopPane(), getHalfPane(), getFlashPane(),
                getScramblePane(), getRevealPane(), botPane);
        mainBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(mainBox, Pos.TOP_CENTER);

        // Bottom strip with the same gradient as mainPane at 0.8 opacity; back sits over it and
        // stays at the bottom of the screen.
        blockPane = new StackPane();
        blockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        blockPane.setMaxHeight(Custom.SCREEN_HEIGHT / 7);
        StackPane.setAlignment(blockPane, Pos.BOTTOM_CENTER);
        blockPane.setOpacity(0.8);

        mainPane = new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // A StackPane paints later children on top, so back is added after blockPane so it is
        // drawn above the strip. mainBox is not a child here; it is passed with mainPane to
        // ScrollFunction.setScroll below.
        mainPane.getChildren().addAll(blockPane, back);

        // The existing comment names both steps; mainBox, mainPane, the screen size and
        // Pos.TOP_CENTER are passed to the scroll setup.
        Fade.fade(mainPane); // Fade and scroll.
        ScrollFunction.setScroll(mainBox, mainPane, Custom.SCREEN_HEIGHT, Custom.SCREEN_WIDTH,
                Pos.TOP_CENTER, 0);

        // Replaces whatever root the shared scene showed before; the fill is set along with it.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        // Setting this handler replaces any key-released handler an earlier screen put on the same
        // scene.
        MainApp.scene.setOnKeyReleased(e -> {
            // Escape calls back.fire(), which runs the same action as a click on back; a key whose
            // code name is "UNDEFINED" calls Sound.showVolumeBar instead, and any other key is
            // ignored.
            KeyCode keyCode = e.getCode();
            if (keyCode.equals(KeyCode.ESCAPE)) { back.fire(); } // Escape go back
            else if (keyCode.toString().equals("UNDEFINED")) { Sound.showVolumeBar(); }
        });
    }

    /**
     * Builds the bundle card. Its grid has only columns 0 and 1, and its two buy buttons are
     * placed in the card's bottom corners by StackPane alignment rather than in the grid.
     */
    private static StackPane getTopPane() {
        topLabel = new Label(Custom.ULTIMATE_BUNDLE);
        Labels.setLabelStyle(topLabel, Custom.TEXT_SIZE_LARGER, true);
        topMessage = new Label(Custom.ULTIMATE_BUNDLE_MESSAGE);
        Labels.setLabelStyle(topMessage, Custom.TEXT_SIZE, true);

        // Text is TOTAL_STORE_POINTS plus the value Choices.getTotal returns for -1, formatted by
        // Choices.sortLabel; refreshLabels later rebuilds the same string.
        totalPoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
        // Unlike the other labels this one is not styled by Labels.setLabelStyle; it gets its font
        // and a yellow fill directly, and the font comes from the font field.
        totalPoints.setFont(Font.font(font, Custom.TEXT_SIZE));
        totalPoints.setTextFill(Paint.valueOf("#FFE657"));
        StackPane.setAlignment(totalPoints, Pos.TOP_RIGHT);

        topPtsPane = new StackPane(); topPtsPane.setMaxHeight(50);
        topPtsPane.getChildren().add(totalPoints);

        topTitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        topTitleBox.getChildren().addAll(topLabel, topMessage, topPtsPane);
        topTitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(topTitleBox, Pos.TOP_CENTER);

        // All four rows of the bundle card read "X 50", one per power-up button in column 0.
        topCount1 = new Label("X 50"); Labels.setLabelStyle(topCount1, Custom.TEXT_SIZE, true);
        topCount2 = new Label("X 50"); Labels.setLabelStyle(topCount2, Custom.TEXT_SIZE, true);
        topCount3 = new Label("X 50"); Labels.setLabelStyle(topCount3, Custom.TEXT_SIZE, true);
        topCount4 = new Label("X 50"); Labels.setLabelStyle(topCount4, Custom.TEXT_SIZE, true);

        topCentrePane = new GridPane();
        topCentrePane.setHgap(5); topCentrePane.setVgap(10);
        topCentrePane.setAlignment(Pos.CENTER);
        // The four power buttons use slot 0 of each array and are placed in column 0, rows 0 to 3,
        // by the get*Button helpers; the counts are then moved to column 1 of the same rows.
        topCentrePane.getChildren().addAll(
                topCount1, topCount2, topCount3, topCount4,
                getHalfButton(0, 0,0), getFlashButton(0, 0,1),
                getScrambleButton(0, 0,2), getRevealButton( 0, 0,3));
        GridPane.setConstraints(topCount1, 1, 0); GridPane.setConstraints(topCount2, 1, 1);
        GridPane.setConstraints(topCount3, 1, 2); GridPane.setConstraints(topCount4, 1, 3);
        StackPane.setAlignment(topCentrePane, Pos.CENTER);

        // The price 3000 appears both in the label and in the PayPoints.setPayPane call, so a
        // price change has to be made in both places.
        topBuyPts = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(3000) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(topBuyPts, true);
        StackPane.setAlignment(topBuyPts, Pos.BOTTOM_LEFT);
        topBuyPts.setOnAction(e -> {
            Choices.setItemBeingBought("Ultimate Bundle");
            PayPoints.setPayPane(3000);
        });

        // String concatenation of the double gives "€1.49"; the cash handler passes the product id
        // "ultimate_bundle" instead of a price.
        topBuyCash = new Button(Custom.BUY_FOR + "\n" + "€" + 1.49);
        Buttons.setStoreButtons(topBuyCash, true);
        StackPane.setAlignment(topBuyCash, Pos.BOTTOM_RIGHT);
        topBuyCash.setOnAction(e -> {
            Choices.setItemBeingBought("Ultimate Bundle");
            PayCash.setPayCashWindow("ultimate_bundle");
        });

        topPane = new StackPane();
        // setUpWindow sets size, padding, border and style; its min and max heights are then
        // overwritten by the next line.
        setUpWindow(topPane, "-fx-background-color: linear-gradient(to bottom right, " +
                "#3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
        // Must come after setUpWindow, which would otherwise leave the bundle card at the same
        // height as the other cards.
        topPane.setMinHeight(540); topPane.setMaxHeight(540);
        topPane.getChildren().addAll(topTitleBox, topCentrePane, topBuyPts, topBuyCash);
        // Renders the card as a cached bitmap, shape included; the QUALITY hint asks JavaFX to
        // keep that bitmap sharp rather than favour speed. The other cards use the same three
        // calls.
        topPane.setCache(true);
        topPane.setCacheShape(true);
        topPane.setCacheHint(CacheHint.QUALITY);
        return topPane;
    }

    /**
     * Builds the half card. It is laid out like the flash, scramble and reveal cards, and differs
     * only in text, amount getter, item names, product id and gradient.
     */
    private static StackPane getHalfPane() {
        halfTitle = new Label(Custom.HALF_STORE_TITLE);
        Labels.setLabelStyle(halfTitle, Custom.TEXT_SIZE_LARGER, true);
        halfMessage = new Label(Custom.HALF_STORE_MESSAGE);
        Labels.setLabelStyle(halfMessage, Custom.TEXT_SIZE, true);

        // Same points text as totalPoints, but styled through Labels.setLabelStyle.
        halfPoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
        Labels.setLabelStyle(halfPoints, Custom.TEXT_SIZE, true);
        // Owned count from Choices.getHalfAmount, shown as the amount caption, a colon and the
        // number; refreshLabels rebuilds it.
        halfAmount = new Label(Custom.CURRENT_HALF_AMOUNT + ": " +
                Integer.toString(Choices.getHalfAmount()));
        Labels.setLabelStyle(halfAmount, Custom.TEXT_SIZE, true);

        halfPtsPane = new VBox(2); halfPtsPane.setMaxHeight(50);
        halfPtsPane.getChildren().addAll(halfPoints, halfAmount);
        halfPtsPane.setAlignment(Pos.CENTER_RIGHT);

        // Rows 0 to 3 are sold as 10, 25, 50 and 50; rows 2 and 3 are the same quantity, for
        // points and for cash.
        halfCount1 = new Label("X 10"); Labels.setLabelStyle(halfCount1, Custom.TEXT_SIZE, true);
        halfCount2 = new Label("X 25"); Labels.setLabelStyle(halfCount2, Custom.TEXT_SIZE, true);
        halfCount3 = new Label("X 50"); Labels.setLabelStyle(halfCount3, Custom.TEXT_SIZE, true);
        halfCount4 = new Label("X 50"); Labels.setLabelStyle(halfCount4, Custom.TEXT_SIZE, true);

        // Points prices rise 400, 800, 1500 for 10, 25 and 50. As in the bundle card, each price
        // is written once in the label and once in the handler.
        halfBuy1 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(halfBuy1, true);
        halfBuy1.setOnAction(e -> {
            Choices.setItemBeingBought("Half x10");
            PayPoints.setPayPane(400);
        });

        halfBuy2 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(800) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(halfBuy2, true);
        halfBuy2.setOnAction(e -> {
            Choices.setItemBeingBought("Half x25");
            PayPoints.setPayPane(800);
        });

        halfBuy3 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(1500) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(halfBuy3, true);
        halfBuy3.setOnAction(e -> {
            Choices.setItemBeingBought("Half x50");
            PayPoints.setPayPane(1500);
        });

        // The cash row records "Half x50", the same item as row 2, and opens the cash window with
        // product id "half_x50".
        halfBuy4 = new Button(Custom.BUY_FOR + "\n" + "€" + 0.69);
        Buttons.setStoreButtons(halfBuy4, true);
        halfBuy4.setOnAction(e -> {
            Choices.setItemBeingBought("Half x50");
            PayCash.setPayCashWindow("half_x50");
        });

        // GridPane.setConstraints only stores column and row on the node, so it can run before the
        // nodes join the grid; column 1 holds counts, column 2 buy buttons.
        GridPane.setConstraints(halfCount1, 1, 0); GridPane.setConstraints(halfCount2, 1, 1);
        GridPane.setConstraints(halfCount3, 1, 2); GridPane.setConstraints(halfCount4, 1, 3);
        GridPane.setConstraints(halfBuy1, 2, 0); GridPane.setConstraints(halfBuy2, 2, 1);
        GridPane.setConstraints(halfBuy3, 2, 2); GridPane.setConstraints(halfBuy4, 2, 3);

        halfCentrePane = new GridPane();
        halfCentrePane.setHgap(5); halfCentrePane.setVgap(10);
        halfCentrePane.setAlignment(Pos.CENTER);
        // Slots 1 to 4 of halfBtn go to rows 0 to 3 of column 0; slot 0 already belongs to the
        // bundle card.
        halfCentrePane.getChildren().addAll(getHalfButton(1, 0,0), getHalfButton(2, 0,1),
                getHalfButton(3, 0,2), getHalfButton(4, 0,3),
                halfCount1, halfCount2, halfCount3, halfCount4,
                halfBuy1, halfBuy2, halfBuy3, halfBuy4);

        // Unlike the bundle card, the grid sits inside the title box, below the title, message and
        // points box, at the same spacing of one sixty-second of the screen height.
        halfTitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        halfTitleBox.getChildren().addAll(halfTitle, halfMessage, halfPtsPane, halfCentrePane);
        halfTitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(halfTitleBox, Pos.TOP_CENTER);

        halfPane = new StackPane();
        // The 30 background radius matches the CornerRadii(30) of the border set in setUpWindow.
        setUpWindow(halfPane, "-fx-background-color: linear-gradient(to bottom right, #2ab0ed 0%," +
                "#bfe8f9 100%); -fx-background-radius: 30; -fx-background-insets: 0,1,2,3,0; " +
                "-fx-text-fill: #000000; -fx-font-weight: bold;");
        halfPane.getChildren().addAll(halfTitleBox);
        halfPane.setCache(true);
        halfPane.setCacheShape(true);
        halfPane.setCacheHint(CacheHint.QUALITY);
        return halfPane;
    }

    /**
     * Builds the flash card with the same layout as the half card, using Choices.getFlashAmount,
     * "Flash xN" item names and product id "flash_x50".
     */
    private static StackPane getFlashPane() {
        flashTitle = new Label(Custom.FLASH_STORE_TITLE);
        Labels.setLabelStyle(flashTitle, Custom.TEXT_SIZE_LARGER, true);
        flashMessage = new Label(Custom.FLASH_STORE_MESSAGE);
        Labels.setLabelStyle(flashMessage, Custom.TEXT_SIZE, true);

        flashPoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
        Labels.setLabelStyle(flashPoints, Custom.TEXT_SIZE, true);
        flashAmount = new Label(Custom.CURRENT_FLASH_AMOUNT + ": " +
                Integer.toString(Choices.getFlashAmount()));
        Labels.setLabelStyle(flashAmount, Custom.TEXT_SIZE, true);

        flashPtsPane = new VBox(2); flashPtsPane.setMaxHeight(50);
        flashPtsPane.getChildren().addAll(flashPoints, flashAmount);
        flashPtsPane.setAlignment(Pos.CENTER_RIGHT);

        // Counts are 10, 25, 50 and 50, matching the item names recorded by the four buy handlers
        // below.
        flashCount1 = new Label("X 10"); Labels.setLabelStyle(flashCount1, Custom.TEXT_SIZE, true);
        flashCount2 = new Label("X 25"); Labels.setLabelStyle(flashCount2, Custom.TEXT_SIZE, true);
        flashCount3 = new Label("X 50"); Labels.setLabelStyle(flashCount3, Custom.TEXT_SIZE, true);
        flashCount4 = new Label("X 50"); Labels.setLabelStyle(flashCount4, Custom.TEXT_SIZE, true);

        flashBuy1 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(flashBuy1, true);
        flashBuy1.setOnAction(e -> {
            Choices.setItemBeingBought("Flash x10");
            PayPoints.setPayPane(400);
        });

        flashBuy2 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(800) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(flashBuy2, true);
        flashBuy2.setOnAction(e -> {
            Choices.setItemBeingBought("Flash x25");
            PayPoints.setPayPane(800);
        });

        flashBuy3 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(1500) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(flashBuy3, true);
        flashBuy3.setOnAction(e -> {
            Choices.setItemBeingBought("Flash x50");
            PayPoints.setPayPane(1500);
        });

        // Same item as row 2, "Flash x50", but paid in cash at €0.69.
        flashBuy4 = new Button(Custom.BUY_FOR + "\n" + "€" + 0.69);
        Buttons.setStoreButtons(flashBuy4, true);
        flashBuy4.setOnAction(e -> {
            Choices.setItemBeingBought("Flash x50");
            PayCash.setPayCashWindow("flash_x50");
        });

        GridPane.setConstraints(flashCount1, 1, 0); GridPane.setConstraints(flashCount2, 1, 1);
        GridPane.setConstraints(flashCount3, 1, 2); GridPane.setConstraints(flashCount4, 1, 3);
        GridPane.setConstraints(flashBuy1, 2, 0); GridPane.setConstraints(flashBuy2, 2, 1);
        GridPane.setConstraints(flashBuy3, 2, 2); GridPane.setConstraints(flashBuy4, 2, 3);

        flashCentrePane = new GridPane();
        flashCentrePane.setHgap(5); flashCentrePane.setVgap(10);
        flashCentrePane.setAlignment(Pos.CENTER);
        // Slots 1 to 4 of flashBtn fill column 0; slot 0 was filled by getTopPane.
        flashCentrePane.getChildren().addAll(getFlashButton(1, 0,0), getFlashButton(2, 0,1),
                getFlashButton(3, 0,2), getFlashButton(4, 0,3),
                flashCount1, flashCount2, flashCount3, flashCount4,
                flashBuy1, flashBuy2, flashBuy3, flashBuy4);

        flashTitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        flashTitleBox.getChildren().addAll(flashTitle, flashMessage, flashPtsPane, flashCentrePane);
        flashTitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(flashTitleBox, Pos.TOP_CENTER);

        flashPane = new StackPane();
        setUpWindow(flashPane, "-fx-background-color: linear-gradient(to bottom right, " +
                "#b4e391 0%,#61c419 17%,#b4e391 100%); -fx-background-radius: 30; " +
                "-fx-background-insets: 0,1,2,3,0; -fx-text-fill: #000000; -fx-font-weight: bold;");
        flashPane.getChildren().addAll(flashTitleBox);
        flashPane.setCache(true);
        flashPane.setCacheShape(true);
        flashPane.setCacheHint(CacheHint.QUALITY);
        return flashPane;
    }

    /**
     * Builds the scramble card with the same layout as the half card, using
     * Choices.getScrambleAmount, "Scramble xN" item names and product id "scramble_x50".
     */
    private static StackPane getScramblePane() {
        scrambleTitle = new Label(Custom.SCRAMBLE_STORE_TITLE);
        Labels.setLabelStyle(scrambleTitle, Custom.TEXT_SIZE_LARGER, true);
        scrambleMessage = new Label(Custom.SCRAMBLE_STORE_MESSAGE);
        Labels.setLabelStyle(scrambleMessage, Custom.TEXT_SIZE, true);

        scramblePoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
        Labels.setLabelStyle(scramblePoints, Custom.TEXT_SIZE, true);
        scrambleAmount = new Label(Custom.CURRENT_SCRAMBLE_AMOUNT + ": " +
                Integer.toString(Choices.getScrambleAmount()));
        Labels.setLabelStyle(scrambleAmount, Custom.TEXT_SIZE, true);

        scramblePtsPane = new VBox(2); scramblePtsPane.setMaxHeight(50);
        scramblePtsPane.getChildren().addAll(scramblePoints, scrambleAmount);
        scramblePtsPane.setAlignment(Pos.CENTER_RIGHT);

        // Counts are 10, 25, 50 and 50, matching the item names recorded by the four buy handlers
        // below.
        scrambleCount1 = new Label("X 10"); Labels.setLabelStyle(scrambleCount1, Custom.TEXT_SIZE, true);
        scrambleCount2 = new Label("X 25"); Labels.setLabelStyle(scrambleCount2, Custom.TEXT_SIZE, true);
        scrambleCount3 = new Label("X 50"); Labels.setLabelStyle(scrambleCount3, Custom.TEXT_SIZE, true);
        scrambleCount4 = new Label("X 50"); Labels.setLabelStyle(scrambleCount4, Custom.TEXT_SIZE, true);

        scrambleBuy1 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(scrambleBuy1, true);
        scrambleBuy1.setOnAction(e -> {
            Choices.setItemBeingBought("Scramble x10");
            PayPoints.setPayPane(400);
        });

        scrambleBuy2 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(800) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(scrambleBuy2, true);
        scrambleBuy2.setOnAction(e -> {
            Choices.setItemBeingBought("Scramble x25");
            PayPoints.setPayPane(800);
        });

        scrambleBuy3 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(1500) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(scrambleBuy3, true);
        scrambleBuy3.setOnAction(e -> {
            Choices.setItemBeingBought("Scramble x50");
            PayPoints.setPayPane(1500);
        });

        // Same item as row 2, "Scramble x50", but paid in cash at €0.69.
        scrambleBuy4 = new Button(Custom.BUY_FOR + "\n" + "€" + 0.69);
        Buttons.setStoreButtons(scrambleBuy4, true);
        scrambleBuy4.setOnAction(e -> {
            Choices.setItemBeingBought("Scramble x50");
            PayCash.setPayCashWindow("scramble_x50");
        });

        GridPane.setConstraints(scrambleCount1, 1, 0); GridPane.setConstraints(scrambleCount2, 1, 1);
        GridPane.setConstraints(scrambleCount3, 1, 2); GridPane.setConstraints(scrambleCount4, 1, 3);
        GridPane.setConstraints(scrambleBuy1, 2, 0); GridPane.setConstraints(scrambleBuy2, 2, 1);
        GridPane.setConstraints(scrambleBuy3, 2, 2); GridPane.setConstraints(scrambleBuy4, 2, 3);

        scrambleCentrePane = new GridPane();
        scrambleCentrePane.setHgap(5); scrambleCentrePane.setVgap(10);
        scrambleCentrePane.setAlignment(Pos.CENTER);
        // Slots 1 to 4 of scrambleBtn fill column 0; slot 0 was filled by getTopPane.
        scrambleCentrePane.getChildren().addAll(getScrambleButton(1, 0,0), getScrambleButton(2, 0,1),
                getScrambleButton(3, 0,2), getScrambleButton(4, 0,3),
                scrambleCount1, scrambleCount2, scrambleCount3, scrambleCount4,
                scrambleBuy1, scrambleBuy2, scrambleBuy3, scrambleBuy4);

        scrambleTitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        scrambleTitleBox.getChildren().addAll(scrambleTitle, scrambleMessage, scramblePtsPane, scrambleCentrePane);
        scrambleTitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(scrambleTitleBox, Pos.TOP_CENTER);

        scramblePane = new StackPane();
        setUpWindow(scramblePane, "-fx-background-color: linear-gradient(to bottom right, " +
                "#e73827 0%,#f6290c 24%,#f02f17 27%,#f16f5c 83%, #f85032 100%); -fx-background-radius: 30; " +
                "-fx-background-insets: 0,1,2,3,0; -fx-text-fill: #000000; -fx-font-weight: bold;");
        scramblePane.getChildren().addAll(scrambleTitleBox);
        scramblePane.setCache(true);
        scramblePane.setCacheShape(true);
        scramblePane.setCacheHint(CacheHint.QUALITY);
        return scramblePane;
    }

    /**
     * Builds the reveal card with the same layout as the half card, using Choices.getRevealAmount,
     * "Reveal xN" item names and product id "reveal_x50".
     */
    private static StackPane getRevealPane() {
        revealTitle = new Label(Custom.REVEAL_STORE_TITLE);
        Labels.setLabelStyle(revealTitle, Custom.TEXT_SIZE_LARGER, true);
        revealMessage = new Label(Custom.REVEAL_STORE_MESSAGE);
        Labels.setLabelStyle(revealMessage, Custom.TEXT_SIZE, true);

        revealPoints = new Label(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
        Labels.setLabelStyle(revealPoints, Custom.TEXT_SIZE, true);
        revealAmount = new Label(Custom.CURRENT_REVEAL_AMOUNT + ": " +
                Integer.toString(Choices.getRevealAmount()));
        Labels.setLabelStyle(revealAmount, Custom.TEXT_SIZE, true);

        revealPtsPane = new VBox(2); revealPtsPane.setMaxHeight(50);
        revealPtsPane.getChildren().addAll(revealPoints, revealAmount);
        revealPtsPane.setAlignment(Pos.CENTER_RIGHT);

        // Counts are 10, 25, 50 and 50, matching the item names recorded by the four buy handlers
        // below.
        revealCount1 = new Label("X 10"); Labels.setLabelStyle(revealCount1, Custom.TEXT_SIZE, true);
        revealCount2 = new Label("X 25"); Labels.setLabelStyle(revealCount2, Custom.TEXT_SIZE, true);
        revealCount3 = new Label("X 50"); Labels.setLabelStyle(revealCount3, Custom.TEXT_SIZE, true);
        revealCount4 = new Label("X 50"); Labels.setLabelStyle(revealCount4, Custom.TEXT_SIZE, true);

        revealBuy1 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(400) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(revealBuy1, true);
        revealBuy1.setOnAction(e -> {
            Choices.setItemBeingBought("Reveal x10");
            PayPoints.setPayPane(400);
        });

        revealBuy2 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(800) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(revealBuy2, true);
        revealBuy2.setOnAction(e -> {
            Choices.setItemBeingBought("Reveal x25");
            PayPoints.setPayPane(800);
        });

        revealBuy3 = new Button(Custom.BUY_FOR + "\n" + Choices.sortLabel(1500) + "\n" + Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(revealBuy3, true);
        revealBuy3.setOnAction(e -> {
            Choices.setItemBeingBought("Reveal x50");
            PayPoints.setPayPane(1500);
        });

        // Same item as row 2, "Reveal x50", but paid in cash at €0.69.
        revealBuy4 = new Button(Custom.BUY_FOR + "\n" + "€" + 0.69);
        Buttons.setStoreButtons(revealBuy4, true);
        revealBuy4.setOnAction(e -> {
            Choices.setItemBeingBought("Reveal x50");
            PayCash.setPayCashWindow("reveal_x50");
        });

        GridPane.setConstraints(revealCount1, 1, 0); GridPane.setConstraints(revealCount2, 1, 1);
        GridPane.setConstraints(revealCount3, 1, 2); GridPane.setConstraints(revealCount4, 1, 3);
        GridPane.setConstraints(revealBuy1, 2, 0); GridPane.setConstraints(revealBuy2, 2, 1);
        GridPane.setConstraints(revealBuy3, 2, 2); GridPane.setConstraints(revealBuy4, 2, 3);

        revealCentrePane = new GridPane();
        revealCentrePane.setHgap(5); revealCentrePane.setVgap(10);
        revealCentrePane.setAlignment(Pos.CENTER);
        // Slots 1 to 4 of revealBtn fill column 0; slot 0 was filled by getTopPane.
        revealCentrePane.getChildren().addAll(getRevealButton( 1, 0,0), getRevealButton( 2, 0,1),
                getRevealButton( 3, 0,2), getRevealButton( 4, 0,3),
                revealCount1, revealCount2, revealCount3, revealCount4,
                revealBuy1, revealBuy2, revealBuy3, revealBuy4);

        revealTitleBox = new VBox(Custom.SCREEN_HEIGHT / 62);
        revealTitleBox.getChildren().addAll(revealTitle, revealMessage, revealPtsPane, revealCentrePane);
        revealTitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(revealTitleBox, Pos.TOP_CENTER);

        revealPane = new StackPane();
        setUpWindow(revealPane, "-fx-background-color: linear-gradient(to bottom right, " +
                "rgba(206,220,231,1) 0%,rgba(89,106,114,1) 86%); -fx-background-radius: 30; " +
                "-fx-background-insets: 0,1,2,3,0; -fx-text-fill: #000000; -fx-font-weight: bold;");
        revealPane.getChildren().addAll(revealTitleBox);
        revealPane.setCache(true);
        revealPane.setCacheShape(true);
        revealPane.setCacheHint(CacheHint.QUALITY);
        return revealPane;
    }

    /**
     * Gives every card the same frame. Min and max are set to one value, so the size is fixed:
     * with a screen height of 1232, 1232 * 500 / 616 = 1000 high, and with a width of 1080, 1080 *
     * 95 / 100 = 1026 wide. Callers that need another size must set it after this call.
     */
    private static void setUpWindow(StackPane pane, String style) {
        pane.setMaxHeight(Custom.SCREEN_HEIGHT * 500/616);
        pane.setMinHeight(Custom.SCREEN_HEIGHT * 500/616);
        pane.setMaxWidth(Custom.SCREEN_WIDTH * 95/100);
        pane.setMinWidth(Custom.SCREEN_WIDTH * 95/100);
        pane.setPadding(new Insets(5, 5, 5, 5));
        // Five-pixel solid black border with the same 30 corner radius as the cards' backgrounds;
        // the five-pixel padding keeps content off the border.
        pane.setBorder((new Border(new BorderStroke(Paint.valueOf("#000000"),
                BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(5)))));
        // The style string is applied last, over a pane whose size and border are already set.
        pane.setStyle(style);
        pane.setAlignment(Pos.CENTER);
    }

    /**
     * Creates a new button in slot index of halfBtn, overwriting any older one, and stores column
     * x and row y on it. Index must be 0 to 4, or the array write throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Button getHalfButton(int index, int x, int y) {
        halfBtn[index] = new Button(Custom.HALF_POWER_TEXT);
        Buttons.setPowerStoreButtons(halfBtn[index], true);
        GridPane.setConstraints(halfBtn[index], x, y);
        return halfBtn[index];
    }

    /**
     * Same as getHalfButton, for flashBtn and the flash caption.
     */
    private static Button getFlashButton(int index, int x, int y) {
        flashBtn[index] = new Button(Custom.FLASH_POWER_TEXT);
        Buttons.setPowerStoreButtons(flashBtn[index], true);
        GridPane.setConstraints(flashBtn[index], x, y);
        return flashBtn[index];
    }

    /**
     * Same as getHalfButton, for scrambleBtn and the scramble caption.
     */
    private static Button getScrambleButton(int index, int x, int y) {
        scrambleBtn[index] = new Button(Custom.SCRAMBLE_POWER_TEXT);
        Buttons.setPowerStoreButtons(scrambleBtn[index], true);
        GridPane.setConstraints(scrambleBtn[index], x, y);
        return scrambleBtn[index];
    }

    /**
     * Same as getHalfButton, for revealBtn and the reveal caption.
     */
    private static Button getRevealButton(int index, int x, int y) {
        revealBtn[index] = new Button(Custom.REVEAL_POWER_TEXT);
        Buttons.setPowerStoreButtons(revealBtn[index], true);
        GridPane.setConstraints(revealBtn[index], x, y);
        return revealBtn[index];
    }

    /**
     * Rewrites the five points labels and four amount labels from Choices. The null guard makes
     * this do nothing until setPowerStore has built every card; after that it updates the labels
     * of the latest build.
     */
    public static void refreshLabels() {
        if ((totalPoints != null) && (halfPoints != null) && (flashPoints != null)
                && (scramblePoints != null) && (revealPoints != null) && (revealAmount != null)
                && (halfAmount != null) && (flashAmount != null) && (scrambleAmount != null)) {
            // All five points labels get the same text; Choices.getTotal(-1) is called once for
            // each label.
            totalPoints.setText(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
            halfPoints.setText(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
            flashPoints.setText(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
            scramblePoints.setText(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
            revealPoints.setText(Custom.TOTAL_STORE_POINTS + Choices.sortLabel(Choices.getTotal(-1)));
            // Amount labels use the same caption, colon and number format as their builders, so
            // the text looks the same before and after a refresh.
            halfAmount.setText(Custom.CURRENT_HALF_AMOUNT + ": " +
                    Integer.toString(Choices.getHalfAmount()));
            flashAmount.setText(Custom.CURRENT_FLASH_AMOUNT + ": " +
                    Integer.toString(Choices.getFlashAmount()));
            scrambleAmount.setText(Custom.CURRENT_SCRAMBLE_AMOUNT + ": " +
                    Integer.toString(Choices.getScrambleAmount()));
            revealAmount.setText(Custom.CURRENT_REVEAL_AMOUNT + ": " +
                    Integer.toString(Choices.getRevealAmount()));
        }
    }

    /**
     * Reports the flag that setPowerStore sets and the back handler clears.
     */
    public static boolean getFromPowerStore() {
        return fromPowerStore;
    }
}
