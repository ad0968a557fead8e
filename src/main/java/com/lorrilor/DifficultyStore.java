/*
 * Builds the JavaFX difficulty store screen, where difficulty 2 and difficulty 3 can be unlocked
 * with points, with cash, by sharing (level 2) or through a video ad (level 3). setDiffStore
 * assembles the whole screen, calls getLv2Pane and getLv3Pane for the two offer panels, and
 * installs mainPane as the scene root. Those builders keep their labels in static fields so that
 * refreshLabels can later update the points totals and unlock status. fromDiffStore becomes true
 * when the screen is built and is cleared only by the back action, and getFromDiffStore exposes
 * it.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Helper;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.PayCash;
import com.lorrilor.functions.PayPoints;
import com.lorrilor.functions.ScrollFunction;
import com.lorrilor.functions.Share;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.VideoAds;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Text;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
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

public class DifficultyStore {

    /**
     * Vertical column holding the title, both offer panels and the spacer botPane. It is handed to
     * ScrollFunction together with mainPane rather than being added to mainPane directly.
     */
    public static VBox mainBox;

    private static Label title, totalPoints, totalPoints2, lv2Label, lv2Unlocked, lv3Label, lv3Unlocked;

    private static Label lv2Message, lv3Message;

    /**
     * botPane is an empty spacer and blockPane is a translucent bottom strip behind the back
     * button. Both are SCREEN_HEIGHT/7 tall, so the end of the scrolled column can move clear of
     * the strip.
     */
    public static StackPane mainPane, botPane, blockPane;

    private static StackPane lv2Pane, lv3Pane, lv2PointsPane, lv3PointsPane, lv2BotPane, lv3BotPane;

    private static Button back, lv2BuyPts , lv2BuyCash, lv3BuyPts, lv3BuyCash, likeBtn, adBtn;

    private static VBox lv2TitleBox, lv3TitleBox;

    private static String font;

    /**
     * True from the moment setDiffStore runs until the back button's handler resets it.
     */
    private static boolean fromDiffStore=false;

    public static void setDiffStore(){
        // font must be assigned before getLv2Pane and getLv3Pane run in the addAll below, because
        // they read it to style the points labels.
        font= Text.getFont(true);
        fromDiffStore=true;
        title= new Label(Custom.DIFFICULTY_STORE_TITLE);
        Labels.setTitleLabelStyle(title, true);
        title.setMinWidth(Custom.SCREEN_WIDTH*9/10);
        title.setMaxWidth(Custom.SCREEN_WIDTH*9/10);

        back= new Button(Custom.BACK_BUTTON_TEXT);
        back.setOpacity(1);
        Buttons.setUpIntroButtons(back, true);
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        back.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                // The flag is cleared before loading the Store screen, so getFromDiffStore already
                // reports false while that screen is being built.
                fromDiffStore=false;
                Loader.load("Store");
            }
        });

        botPane= new StackPane();
        botPane.setMaxWidth(Custom.SCREEN_WIDTH*9/10);
        botPane.setMinHeight(Custom.SCREEN_HEIGHT/7);
        botPane.setMaxHeight(Custom.SCREEN_HEIGHT/7);


        mainBox = new VBox(Custom.SCREEN_HEIGHT/31);
        // Children appear top to bottom in this order. Each call to the panel builders creates new
        // nodes and overwrites the static label fields that refreshLabels updates.
        mainBox.getChildren().addAll(title,getLv2Pane(),getLv3Pane(), botPane);
        mainBox.setAlignment(Pos.CENTER);
        StackPane.setAlignment(mainBox, Pos.TOP_CENTER);

        blockPane= new StackPane();
        blockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        blockPane.setMaxHeight(Custom.SCREEN_HEIGHT/7);
        StackPane.setAlignment(blockPane, Pos.BOTTOM_CENTER);
        blockPane.setOpacity(0.8);

        mainPane= new StackPane();
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
        // Only the bottom strip and the back button go in here directly. blockPane is added first,
        // so back is drawn above it.
        mainPane.getChildren().addAll(blockPane, back);

        Fade.fade(mainPane);
        ScrollFunction.setScroll(mainBox, mainPane, Custom.SCREEN_HEIGHT, Custom.SCREEN_WIDTH, Pos.TOP_CENTER,0);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        MainApp.scene.setRoot(mainPane);

        // This replaces any key-released handler already on the shared scene. Escape fires the
        // back button, so it takes exactly the same path as a click. A key whose code name is
        // "UNDEFINED" opens the volume bar instead.
        MainApp.scene.setOnKeyReleased(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                KeyCode keyCode=event.getCode();
                if(keyCode.equals(KeyCode.ESCAPE)){
                    back.fire();
                }
                else if(keyCode.toString().equals("UNDEFINED"))Sound.showVolumeBar();

            }
        });

        // Help is requested only after the new root is in place.
        Helper.showHelp(Helper.DIFF_STORE);

    }


    /**
     * Builds the difficulty 2 offer panel: a title column at the top, and a bottom row holding a
     * points button, a cash button and a share button.
     */
    public static StackPane getLv2Pane(){

        lv2Label= new Label(Custom.DIFF_2_TEXT);
        Labels.setLabelStyle(lv2Label, Custom.TEXT_SIZE_LARGER, true);
        lv2Unlocked= new Label("");
        // The status label stays empty unless level 2 is already unlocked. refreshLabels fills it
        // in later if that changes.
        if(Choices.getIsSecondUnlocked())lv2Unlocked.setText(Custom.UNLOCKED);
        Labels.setLabelStyle(lv2Unlocked, Custom.TEXT_SIZE, true);
        lv2Message= new Label(Custom.DIFF_2_MESSAGE);
        Labels.setLabelStyle(lv2Message, Custom.TEXT_SIZE, true);

        totalPoints= new Label(Custom.TOTAL_STORE_POINTS+Choices.sortLabel(Choices.getTotal(-1)));
        totalPoints.setFont(Font.font(font, Custom.TEXT_SIZE));
        totalPoints.setTextFill(Paint.valueOf("#FFE657"));
        StackPane.setAlignment(totalPoints, Pos.TOP_RIGHT);


        lv2PointsPane= new StackPane();
        lv2PointsPane.setMaxHeight(50);
        lv2PointsPane.getChildren().add(totalPoints);

        lv2TitleBox= new VBox(Custom.SCREEN_HEIGHT/62);
        lv2TitleBox.getChildren().addAll(lv2Label,lv2Unlocked,lv2Message, lv2PointsPane);
        lv2TitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(lv2TitleBox, Pos.TOP_CENTER);

        // The button shows the 2000-point price, but setPayPane below receives its own literal
        // 2000, so the label and the charged amount must be changed together.
        lv2BuyPts= new Button(Custom.BUY_FOR+"\n"+Choices.sortLabel(2000)+"\n"+Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(lv2BuyPts,true);
        StackPane.setAlignment(lv2BuyPts, Pos.TOP_LEFT);

        lv2BuyPts.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                // The unlock check comes before anything else. When the level is already owned,
                // only the ALREADY_UNLOCKED message is shown on mainPane and no purchase is
                // started.
                if(!Choices.getIsSecondUnlocked()){
                    Choices.setItemBeingBought("Difficulty 2");
                    PayPoints.setPayPane(2000);
                }
                else PayPoints.message(Custom.ALREADY_UNLOCKED, mainPane);
            }
        });

        // Adding the double 0.99 to the string gives the text "€0.99". This price text is
        // independent of the "difficulty_2" identifier passed to PayCash.
        lv2BuyCash= new Button(Custom.BUY_FOR+"\n"+"\u20ac"+0.99);
        Buttons.setStoreButtons(lv2BuyCash,true);
        StackPane.setAlignment(lv2BuyCash, Pos.TOP_RIGHT);

        lv2BuyCash.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                if(!Choices.getIsSecondUnlocked()) {
                    Choices.setItemBeingBought("Difficulty 2");
                    PayCash.setPayCashWindow("difficulty_2");
                }
                else PayPoints.message(Custom.ALREADY_UNLOCKED, mainPane);

            }
        });

        likeBtn= new Button(Custom.LIKE_BUTTON_MESSAGE);
        Buttons.setStoreButtons(likeBtn, true);
        likeBtn.setMinWidth(Custom.SCREEN_WIDTH*3/4);
        StackPane.setAlignment(likeBtn, Pos.BOTTOM_CENTER);

        // Starts a share and records "Difficulty 2" right away. Five seconds later it calls
        // buyItem and shows LEVEL_UNLOCKED. Unlike the two buy buttons, this handler does not
        // check whether the level is already unlocked.
        likeBtn.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                Share.share();

                Choices.setItemBeingBought("Difficulty 2");

                // Unlock the item a few seconds after sharing
                PauseTransition pause= new PauseTransition(Duration.seconds(5.0));
                pause.setOnFinished(new EventHandler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        // The unlock and its message are queued onto the JavaFX application thread
                        // and run after the timer's finish event has been handled.
                        Platform.runLater(new Runnable(){
                            @Override
                            public void run(){
                                Choices.buyItem();
                                PayPoints.message(Custom.LEVEL_UNLOCKED, mainPane);
                            }
                        });
                    }
                });

                pause.play();
            }
        });

        // All three buttons share one StackPane and are kept apart only by their alignments:
        // points at top left, cash at top right, share across the bottom. The pane's height is
        // capped at 150.
        lv2BotPane= new StackPane();
        lv2BotPane.getChildren().addAll(lv2BuyPts, lv2BuyCash, likeBtn);
        lv2BotPane.setMaxHeight(150);
        StackPane.setAlignment(lv2BotPane, Pos.BOTTOM_CENTER);

        lv2Pane=new StackPane();

        // Sizing, border and background are applied before the title column and button row are
        // added.
        setUpWindow(lv2Pane,"-fx-background-color:linear-gradient(to bottom right, #23ACD5 0%, #3CCEFA 100%);-fx-background-radius: 30;");


        lv2Pane.getChildren().addAll(lv2TitleBox, lv2BotPane);



        return lv2Pane;
    }
    /**
     * Builds the difficulty 3 offer panel in the same way as level 2, at 4000 points or €1.99. A
     * video-ad button replaces the share button.
     */
    public static StackPane getLv3Pane(){

        lv3Label= new Label(Custom.DIFF_3_TEXT);
        Labels.setLabelStyle(lv3Label, Custom.TEXT_SIZE_LARGER, true);
        lv3Unlocked= new Label("");
        // A full unlock takes precedence. The short-unlock text is used only when the level is not
        // fully owned but isThirdShortUnlocked returns true for the current game day.
        if(Choices.getIsThirdUnlocked()) lv3Unlocked.setText(Custom.UNLOCKED);
        else if (Choices.isThirdShortUnlocked(Choices.getGameDay())) lv3Unlocked.setText(Custom.getLv3ShortUnlocked());
        Labels.setLabelStyle(lv3Unlocked, Custom.TEXT_SIZE, true);
        lv3Message= new Label(Custom.DIFF_3_MESSAGE);
        Labels.setLabelStyle(lv3Message, Custom.TEXT_SIZE, true);

        totalPoints2= new Label(Custom.TOTAL_STORE_POINTS+Choices.sortLabel(Choices.getTotal(-1)));
        totalPoints2.setFont(Font.font(font, Custom.TEXT_SIZE));
        totalPoints2.setTextFill(Paint.valueOf("#FFE657"));
        StackPane.setAlignment(totalPoints2, Pos.TOP_RIGHT);


        lv3PointsPane= new StackPane();
        lv3PointsPane.setMaxHeight(50);
        lv3PointsPane.getChildren().add(totalPoints2);

        lv3TitleBox= new VBox(Custom.SCREEN_HEIGHT/62);
        lv3TitleBox.getChildren().addAll(lv3Label,lv3Unlocked,lv3Message, lv3PointsPane);
        lv3TitleBox.setAlignment(Pos.TOP_CENTER);
        StackPane.setAlignment(lv3TitleBox, Pos.TOP_CENTER);

        // As with level 2, the price shown here and the 4000 passed to setPayPane below are
        // separate literals.
        lv3BuyPts= new Button(Custom.BUY_FOR+"\n"+Choices.sortLabel(4000)+"\n"+Custom.POINTS_LOWERCASE);
        Buttons.setStoreButtons(lv3BuyPts,true);
        StackPane.setAlignment(lv3BuyPts, Pos.TOP_LEFT);

        lv3BuyPts.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                if(!Choices.getIsThirdUnlocked()){
                    Choices.setItemBeingBought("Difficulty 3");
                    PayPoints.setPayPane(4000);
                }
                else PayPoints.message(Custom.ALREADY_UNLOCKED, mainPane);
            }
        });

        lv3BuyCash= new Button(Custom.BUY_FOR+"\n"+"\u20ac"+1.99);
        Buttons.setStoreButtons(lv3BuyCash,true);
        StackPane.setAlignment(lv3BuyCash, Pos.TOP_RIGHT);

        lv3BuyCash.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                if (!Choices.getIsThirdUnlocked()){
                    Choices.setItemBeingBought("Difficulty 3");
                    PayCash.setPayCashWindow("difficulty_3");
                }
                else PayPoints.message(Custom.ALREADY_UNLOCKED, mainPane);
            }
        });
        adBtn= new Button(Custom.AD_BUTTON_MESSAGE);
        Buttons.setStoreButtons(adBtn, true);
        adBtn.setMinWidth(Custom.SCREEN_WIDTH*3/4);
        StackPane.setAlignment(adBtn, Pos.BOTTOM_CENTER);

        adBtn.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent arg0) {
                // Unlocking through the ad is handed entirely to VideoAds with difficulty number
                // 3. This handler does not check whether the level is already owned.
                VideoAds.setUnlockDiff(3);
            }
        });

        lv3BotPane= new StackPane();
        lv3BotPane.getChildren().addAll(lv3BuyPts, lv3BuyCash, adBtn);
        lv3BotPane.setMaxHeight(150);
        StackPane.setAlignment(lv3BotPane, Pos.BOTTOM_CENTER);

        lv3Pane=new StackPane();

        setUpWindow(lv3Pane, "-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");

        lv3Pane.getChildren().addAll(lv3TitleBox,lv3BotPane);

        return lv3Pane;
    }




    /**
     * Fixes the panel size by setting equal minimum and maximum values: 5/9 of the screen height
     * and 95% of the width. The black 5-pixel border uses a corner radius of 30, the same value as
     * -fx-background-radius in both style strings, so the border and background corners coincide.
     */
    private static void setUpWindow(StackPane pane, String style) {
        pane.setMaxHeight(Custom.SCREEN_HEIGHT*5/9);
        pane.setMinHeight(Custom.SCREEN_HEIGHT*5/9);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setPadding(new Insets(10,2,10,2));

        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"),BorderStrokeStyle.SOLID,new CornerRadii(30), new BorderWidths(5))));

        pane.setStyle(style);

        pane.setAlignment(Pos.CENTER);
    }

    /**
     * Does nothing until both panels have been built at least once. After that it updates the
     * labels of the most recently built panels. A status label is only ever set to an unlocked
     * text here and is never cleared back to empty.
     */
    public static void refreshLabels(){
        if(totalPoints !=null && totalPoints2 != null && lv2Unlocked!=null && lv3Unlocked!=null){
            totalPoints.setText(Custom.TOTAL_STORE_POINTS+Choices.sortLabel(Choices.getTotal(-1)));
            totalPoints2.setText(Custom.TOTAL_STORE_POINTS+Choices.sortLabel(Choices.getTotal(-1)));
            if(Choices.getIsSecondUnlocked())
                lv2Unlocked.setText(Custom.UNLOCKED);
            // Uses the same precedence as the panel builder: a full unlock wins over the short
            // unlock for the current game day.
            if (Choices.getIsThirdUnlocked())
                lv3Unlocked.setText(Custom.UNLOCKED);
            else if (Choices.isThirdShortUnlocked(Choices.getGameDay()))
                lv3Unlocked.setText(Custom.getLv3ShortUnlocked());
        }
    }

    /**
     * Reports whether the difficulty store was entered and not yet left through its back action.
     */
    public static boolean getFromDiffStore(){
        return fromDiffStore;
    }



}
