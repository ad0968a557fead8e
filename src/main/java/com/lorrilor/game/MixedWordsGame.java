/*
 * Runs a word-matching round in JavaFX. Each row of the chosen word list gives one button in the
 * left column, from column 0, and one in the right column, from column 1; both columns are shown
 * in shuffled order and the player pairs them by tapping one on each side. initGameMode builds,
 * places and resets everything, then createMixedGame lays out the screen. The mouse-release
 * handlers share static selection state (currentOrg, currentNew, the side flags and disableBtn) to
 * judge each pair. A correct pair is held for a second, then taken out and counted until every row
 * is matched, when finishGame turns the mistake count into a score. mixedWordsPower opens an
 * overlay showing the selected word with three candidates from the other column, and checkPower
 * closes it after the next match.
 */
package com.lorrilor.game;

import com.lorrilor.MainApp;
import com.lorrilor.functions.BackWindow;
import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Helper;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.ScrollFunction;
import com.lorrilor.functions.ShowAd;
import com.lorrilor.game.functions.GameProgress;
import com.lorrilor.game.functions.PowerUps;
import com.lorrilor.game.functions.Randomize;
import com.lorrilor.game.functions.Speech;
import com.lorrilor.game.functions.WordLists;
import com.lorrilor.social.Scores;
import com.lorrilor.style.Buttons;

import static com.lorrilor.style.Custom.*;
import static com.lorrilor.style.Text.getFontType;

import java.util.Random;

import javafx.animation.PauseTransition;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.CacheHint;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

public class MixedWordsGame {
    
    /**
     * mainPane becomes the scene root in createMixedGame; botPane is an empty strip, a seventh of
     * the screen high, set under the two columns.
     */
    public static StackPane mainPane,botPane;
    private static VBox contentBox,leftbox,rightbox,blockPane,powerBox;
    private static StackPane window;
    /**
     * Indexed by word-list row: orgButtons[i] shows row i's column-0 word and newButtons[i] its
     * column-1 word, so equal indices are always a correct pair.
     */
    private static Button[] orgButtons;
    private static Button[] newButtons;
    /**
     * Used by setButtonCoords as a record of indices already placed, each written as " n ".
     */
    private static String counter;
    private static int posCounter;
    private static HBox hbox,topBlock,blockBox;
    /**
     * True while the power-up overlay built by mixedWordsPower is on screen; the release handlers
     * take different wrong-pair branches while it is set.
     */
    private static boolean isPowerSelected = false;
    /**
     * These two flags record which column was tapped first for the current pair. Each is set only
     * while the other side is empty, and both are cleared after a mistake or by checkPower.
     */
    private static boolean isLeftSelected = false;
    private static boolean isRightSelected = false;
    private static boolean[] firstTimeCorrect;
    private static boolean disableBtn = false;
    /**
     * Left-column order of row indices, top to bottom; setButtonCoords then shuffles it in place
     * to get the right column's order.
     */
    private static int[] newPosition;
    private static Random randomNumber;
    /**
     * Holds i for each unmatched row i and -2 once that row is matched.
     */
    private static int[] numCounter;
    /**
     * currentOrg and currentNew are the selected row on each side, or -1 when nothing is selected.
     * count is matched pairs and mistakes is wrong pairs. btnChosen is the row the overlay is
     * built around, and firstRandom and secondRandom are its two decoy rows.
     */
    private static int 
            firstRandom = 0,
            secondRandom = 0,
            currentOrg,
            currentNew,
            count,
            mistakes,
            score,
            btnChosen;
    
    /**
     * The columns are created before initGameMode because setButtonCoords adds the shuffled
     * buttons into them, and orgButtons is read for the height only after that call has filled it.
     */
    public static void createMixedGame(){
        leftbox = new VBox(10);
        rightbox = new VBox(10);
        initGameMode();
        hbox = new HBox(10);
        hbox.setAlignment(Pos.CENTER);
        hbox.getChildren().addAll(leftbox,rightbox);
        // Fixes the columns' height at one button plus 10 of spacing per row; for example, 12 rows
        // at a button height of 60 gives 840.
        hbox.setMinHeight(orgButtons.length*(GAME_BUTTON_HEIGHT+10));
        hbox.setMaxHeight(orgButtons.length*(GAME_BUTTON_HEIGHT+10));
        hbox.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
        
        botPane = new StackPane();
        botPane.setMaxWidth(SCREEN_WIDTH*9/10);
        botPane.setMinHeight(SCREEN_HEIGHT/7);
        botPane.setMaxHeight(SCREEN_HEIGHT/7);
        
        contentBox = new VBox();
        contentBox.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
        contentBox.getChildren().addAll(hbox,botPane);
        // Offset by the same fortieth of the screen height that topBlock covers, so the content
        // starts just below that strip.
        contentBox.setTranslateY(SCREEN_HEIGHT/40);
        contentBox.setPadding(new Insets(5,1,0,1));
        StackPane.setAlignment(contentBox, Pos.TOP_CENTER);
        
        topBlock = new HBox();
        topBlock.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
        topBlock.setMaxHeight(SCREEN_HEIGHT/40);
        StackPane.setAlignment(topBlock, Pos.TOP_CENTER);
        
        blockBox = new HBox();
        blockBox.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
        blockBox.setMaxHeight(GAME_BUTTON_HEIGHT);
        StackPane.setAlignment(blockBox, Pos.BOTTOM_CENTER);
        
        mainPane = new StackPane();
        // Later StackPane children draw on top, so the nodes from Buttons.getGameBackButton and
        // PowerUps.flashPowerUp sit above the strips and the progress bar.
        mainPane.getChildren().addAll(topBlock,GameProgress.getProgressBar(),blockBox,Buttons.getGameBackButton(mainPane,true),PowerUps.flashPowerUp());
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");

        // contentBox reaches mainPane only through ScrollFunction.setScroll; the release handlers
        // ignore taps while ScrollFunction.isScrolling reports true.
        ScrollFunction.setScroll(contentBox,mainPane,SCREEN_HEIGHT,SCREEN_WIDTH,Pos.TOP_CENTER,0);
        
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(GAME_SCENE_BACKGROUND);

        BackWindow.setBackFunction(mainPane);
        Helper.showHelp(Helper.MATCH);
        
    }
    
    /**
     * Builds one button per row on each side and attaches the pairing logic. Both handlers follow
     * the same steps with the sides swapped. The arrays are sized from Choices.getWordCount, so
     * getWord must accept every index below that count.
     */
    private static void createButtons(){
        orgButtons = new Button[Choices.getWordCount()];
        newButtons = new Button[Choices.getWordCount()];
        
        for(int i=0;i<Choices.getWordCount();i++){
            // Copied into a final local so each lambda captures this row's index rather than the
            // loop variable.
            final int buttonIndex = i;
            orgButtons[i] = new Button(getWord("Org",i));
            orgButtons[i].setPrefSize(MIXED_BTN_WIDTH,GAME_BUTTON_HEIGHT);
            orgButtons[i].setFocusTraversable(false);
            orgButtons[i].setWrapText(true);
            orgButtons[i].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
            orgButtons[i].setTextAlignment(TextAlignment.CENTER);
            orgButtons[i].setCache(true);
            orgButtons[i].setCacheShape(true);
            orgButtons[i].setCacheHint(CacheHint.QUALITY);
            orgButtons[i].setId("btn-text");
            orgButtons[i].setOnMouseReleased((MouseEvent releaseEvent) -> {
                if(!ScrollFunction.isScrolling() && !disableBtn){
                    // Tapping the selected left button again, before any right button is chosen,
                    // deselects it. Once a right button is chosen, every left tap goes to the else
                    // branch and is judged as a pair.
                    if(currentOrg == buttonIndex && currentNew == -1){
                        currentOrg = -1;
                        isLeftSelected = false;
                        orgButtons[buttonIndex].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                    }
                    else{
                        // Restyling every left button first leaves only the tapped one
                        // highlighted, which also moves the selection when the player taps a
                        // different left word.
                        for (Button orgButton : orgButtons) {
                            orgButton.setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                        }
                        orgButtons[buttonIndex].setStyle(INVERSE_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                        // The flag is set only when this side is tapped first, so it records which
                        // column started the pair.
                        if(currentNew==-1){
                            isLeftSelected = true;
                        }
                        currentOrg = buttonIndex;
                        if(currentNew!=-1){
                            // A pair counts as correct when either side carries the same word
                            if(getWord("Org",currentOrg).equals(getWord("Org",currentNew)) || getWord("New",currentOrg).equals(getWord("New",currentNew))){
                                GameProgress.refreshProgress();
                                orgButtons[currentOrg].setDisable(true);
                                orgButtons[currentOrg].setOpacity(1);
                                newButtons[currentNew].setDisable(true);
                                newButtons[currentNew].setOpacity(1);
                                if(!Choices.getListeningDisabled()){
                                    Speech.playSound(newButtons[currentNew].getText());
                                }
                                // The word is recorded through Choices.setWordLearnt with the
                                // value 3 only if the right pick's row has not had its flag
                                // cleared by an earlier mistake.
                                if(firstTimeCorrect[currentNew]){
                                    Choices.setWordLearnt(Choices.getTopic(), currentNew, 3);
                                }
                                Speech.playCorrect();
                                // Set before the pause and cleared as its last step. In between,
                                // both columns and mixedWordsPower ignore input.
                                disableBtn = true;
                                orgButtons[currentOrg].setStyle(CORRECT_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                newButtons[currentNew].setStyle(CORRECT_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                // The finish handler reads currentOrg and currentNew when it fires
                                // rather than captured copies; disableBtn keeps the handlers and
                                // mixedWordsPower from changing them in between.
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    // Unequal indices mean the match came through a repeated word
                                    // in one column. The rows are then rearranged so one full row
                                    // leaves and the other row's button stays in play.
                                    if(currentOrg!=currentNew){
                                        // Equal left words, say left 2 paired with right 5: right
                                        // 5 and left 5 leave, and left 2 moves into left 5's old
                                        // place, re-enabled and restyled, so row 2 can still be
                                        // paired with right 2.
                                        if(getWord("Org",currentOrg).equals(getWord("Org",currentNew))){
                                            leftbox.getChildren().remove(orgButtons[currentOrg]);
                                            rightbox.getChildren().remove(newButtons[currentNew]);
                                            int replaceLoc = leftbox.getChildren().indexOf(orgButtons[currentNew]);
                                            leftbox.getChildren().add(replaceLoc,orgButtons[currentOrg]);
                                            leftbox.getChildren().remove(orgButtons[currentNew]);
                                            orgButtons[currentOrg].setDisable(false);
                                            orgButtons[currentOrg].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                        }
                                        else if(getWord("New",currentOrg).equals(getWord("New",currentNew))){
                                            leftbox.getChildren().remove(orgButtons[currentOrg]);
                                            rightbox.getChildren().remove(newButtons[currentNew]);
                                            int replaceLoc = rightbox.getChildren().indexOf(newButtons[currentOrg]);
                                            rightbox.getChildren().add(replaceLoc,newButtons[currentNew]);
                                            rightbox.getChildren().remove(newButtons[currentOrg]);
                                            newButtons[currentNew].setDisable(false);
                                            newButtons[currentNew].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                        }
                                    }
                                    else{
                                        // Same index: the row's own two buttons leave both
                                        // columns.
                                        leftbox.getChildren().remove(orgButtons[currentOrg]);
                                        rightbox.getChildren().remove(newButtons[currentNew]);
                                    }
                                    // Shrinks contentBox by one row, the button height plus the
                                    // VBox spacing of 10, to match the row just removed.
                                    contentBox.setMinHeight(contentBox.getHeight()-GAME_BUTTON_HEIGHT-10);
                                    contentBox.setMaxHeight(contentBox.getHeight()-GAME_BUTTON_HEIGHT-10);
                                    count++;
                                    // The row taken out is the twin's when the left words are
                                    // equal, and the left pick's own row otherwise.
                                    removeFromCounters(getWord("Org",currentOrg).equals(getWord("Org",currentNew)) ? currentNew : currentOrg);
                                    currentNew = -1;
                                    currentOrg = -1;
                                    // checkPower closes any open overlay, returning its two decoys
                                    // to their column, and clears the side flag of the pair just
                                    // matched.
                                    checkPower();
                                    disableBtn = false;
                                    // count equals the array length once every row has been
                                    // removed, which hands over to finishGame.
                                    if(count == newButtons.length){
                                        finishGame();
                                    }
                                });
                                pause.play();
                            }
                            else if(currentNew!=currentOrg && !isPowerSelected){
                                firstTimeCorrect[buttonIndex] = false;
                                Speech.playWrong();
                                // Copied because currentOrg and currentNew are reset to -1 below,
                                // before the pause ends, and the restyle must still reach these
                                // two buttons.
                                final int orgSelection = currentOrg;
                                final int newSelection = currentNew;
                                orgButtons[orgSelection].setStyle(INCORRECT_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                newButtons[newSelection].setStyle(INCORRECT_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    orgButtons[orgSelection].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                    newButtons[newSelection].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                });
                                pause.play();
                                currentOrg = -1;
                                currentNew = -1;
                                isLeftSelected = false;
                                isRightSelected = false;
                                // Each wrong pair adds one; finishGame caps the total and turns it
                                // into the score.
                                mistakes++;
                            }
                            else if(currentNew!=currentOrg && isPowerSelected){
                                firstTimeCorrect[buttonIndex] = false;
                                Speech.playWrong();
                                final int orgSelection = currentOrg;
                                final int newSelection = currentNew;
                                orgButtons[orgSelection].setStyle(INCORRECT_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                newButtons[newSelection].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                currentOrg = -1;
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    powerBox.getChildren().remove(orgButtons[orgSelection]);
                                    orgButtons[orgSelection].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                });
                                pause.play();
                                mistakes++;
                            }
                        }
                    }
                }
            });
            newButtons[i] = new Button(getWord("New",i));
            newButtons[i].setPrefSize(MIXED_BTN_WIDTH,GAME_BUTTON_HEIGHT);
            newButtons[i].setFocusTraversable(false);
            newButtons[i].setWrapText(true);
            newButtons[i].setCache(true);
            newButtons[i].setCacheShape(true);
            newButtons[i].setCacheHint(CacheHint.QUALITY);
            newButtons[i].setId("btn-text");
            newButtons[i].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
            newButtons[i].setTextAlignment(TextAlignment.CENTER);
            // Mirrors the left handler with the columns swapped; the differences are noted where
            // they occur.
            newButtons[i].setOnMouseReleased((MouseEvent releaseEvent) -> {
                if(!ScrollFunction.isScrolling() && !disableBtn){
                    if(currentNew == buttonIndex && currentOrg == -1){
                        currentNew = -1;
                        isRightSelected = false;
                        newButtons[buttonIndex].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                    }
                    else{
                        for(int j=0;j<newButtons.length;j++){
                            newButtons[j].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                        }
                        newButtons[buttonIndex].setStyle(INVERSE_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                        if(currentOrg==-1){
                            isRightSelected = true;
                        }
                        currentNew = buttonIndex;
                        if(currentOrg!=-1){
                            if(getWord("Org",currentOrg).equals(getWord("Org",currentNew)) || getWord("New",currentOrg).equals(getWord("New",currentNew))){
                                GameProgress.refreshProgress();
                                orgButtons[currentOrg].setDisable(true);
                                orgButtons[currentOrg].setOpacity(1);
                                newButtons[currentNew].setDisable(true);
                                newButtons[currentNew].setOpacity(1);
                                if(!Choices.getListeningDisabled()){
                                    Speech.playSound(newButtons[currentNew].getText());
                                }
                                // Here the learnt flag checked is the left pick's row, the mirror
                                // of the left handler's check of the right pick.
                                if(firstTimeCorrect[currentOrg]){
                                    Choices.setWordLearnt(Choices.getTopic(), currentOrg, 3);
                                }
                                Speech.playCorrect();
                                disableBtn = true;
                                orgButtons[currentOrg].setStyle(CORRECT_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                newButtons[currentNew].setStyle(CORRECT_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    // Same rearranging as in the left handler: a repeated left
                                    // word keeps the left pick, and a repeated right word keeps
                                    // the right pick.
                                    if(currentOrg!=currentNew){
                                        if(getWord("Org",currentOrg).equals(getWord("Org",currentNew))){
                                            leftbox.getChildren().remove(orgButtons[currentOrg]);
                                            rightbox.getChildren().remove(newButtons[currentNew]);
                                            int replaceLoc = leftbox.getChildren().indexOf(orgButtons[currentNew]);
                                            leftbox.getChildren().add(replaceLoc,orgButtons[currentOrg]);
                                            leftbox.getChildren().remove(orgButtons[currentNew]);
                                            orgButtons[currentOrg].setDisable(false);
                                            orgButtons[currentOrg].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                        }
                                        else if(getWord("New",currentOrg).equals(getWord("New",currentNew))){
                                            leftbox.getChildren().remove(orgButtons[currentOrg]);
                                            rightbox.getChildren().remove(newButtons[currentNew]);
                                            int replaceLoc = rightbox.getChildren().indexOf(newButtons[currentOrg]);
                                            rightbox.getChildren().add(replaceLoc,newButtons[currentNew]);
                                            rightbox.getChildren().remove(newButtons[currentOrg]);
                                            newButtons[currentNew].setDisable(false);
                                            newButtons[currentNew].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                        }
                                    }
                                    else{
                                        leftbox.getChildren().remove(orgButtons[currentOrg]);
                                        rightbox.getChildren().remove(newButtons[currentNew]);
                                    }
                                    contentBox.setMinHeight(contentBox.getHeight()-GAME_BUTTON_HEIGHT-10);
                                    contentBox.setMaxHeight(contentBox.getHeight()-GAME_BUTTON_HEIGHT-10);
                                    count++;
                                    // Same row choice as the left handler: the right pick's row
                                    // when the left words match, otherwise the left pick's row.
                                    removeFromCounters(getWord("Org",currentOrg).equals(getWord("Org",currentNew)) ? currentNew : currentOrg);
                                    currentNew = -1;
                                    currentOrg = -1;
                                    checkPower();
                                    disableBtn = false;
                                    if(count == newButtons.length){
                                        finishGame();
                                    }
                                });
                                pause.play();
                            }
                            else if(currentNew!=currentOrg && !isPowerSelected){
                                firstTimeCorrect[buttonIndex] = false;
                                Speech.playWrong();
                                final int orgSelection = currentOrg;
                                final int newSelection = currentNew;
                                orgButtons[orgSelection].setStyle(INCORRECT_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                newButtons[newSelection].setStyle(INCORRECT_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    orgButtons[orgSelection].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                    newButtons[newSelection].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                });
                                pause.play();
                                currentOrg = -1;
                                currentNew = -1;
                                isLeftSelected = false;
                                isRightSelected = false;
                                mistakes++;
                            }
                            else if(currentNew!=currentOrg && isPowerSelected){
                                firstTimeCorrect[buttonIndex] = false;
                                Speech.playWrong();
                                final int orgSelection = currentOrg;
                                final int newSelection = currentNew;
                                newButtons[newSelection].setStyle(INCORRECT_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                orgButtons[orgSelection].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                                currentNew = -1;
                                final PauseTransition pause = new PauseTransition(Duration.seconds(1));
                                pause.setOnFinished((ActionEvent event) -> {
                                    powerBox.getChildren().remove(newButtons[newSelection]);
                                    newButtons[newSelection].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                                });
                                pause.play();
                                mistakes++;
                            }
                        }
                    }
                }
            });

        }     
    }
    
    /**
     * Places the left buttons in random order, then derives the right column's order from the left
     * one. The Random stored here is reused by mixedWordsPower.
     */
    private static void setButtonCoords(){
        posCounter = 0;
        newPosition = new int[Choices.getWordCount()];
        randomNumber = new Random();
        counter = "";
        // Each index is stored as " n ": 3 characters for one digit, 4 for two digits
        int counterLength;
        // Target length of counter once every index is in. For example, 12 words give 30 for
        // indices 0 to 9 plus 2*4, making 38. The sum holds for word counts up to 100, where every
        // index has one or two digits.
        if(Choices.getWordCount() < 10){
            counterLength = Choices.getWordCount()*3;
        }
        else{
            counterLength = 30+(Choices.getWordCount()-10)*4;
        }
        // Draws indices until every one has been added, skipping repeats. The spaces around each
        // number keep " 1 " from matching inside " 11 ".
        do{
            int randomInt = randomNumber.nextInt(Choices.getWordCount());
            String number = " "+Integer.toString(randomInt)+" ";
            if(counter.indexOf(number) == -1){
                counter = counter + number;
                leftbox.getChildren().add(orgButtons[randomInt]);
                newPosition[posCounter] = randomInt;
                posCounter ++;
            }
        } while(counter.length() != counterLength);
        // Shuffle the right column within blocks of 8 so pairs stay roughly near each other
        int startOfMix = 0;
        int endOfMix = 8;
        boolean toStop = false;
        // Each pass swaps every slot of the block [startOfMix, endOfMix) with a random slot in the
        // same block, so a right button stays within the 8-row block that holds its left partner.
        // For 12 words the blocks are [0,8) and [8,12), and the loop stops once startOfMix passes
        // the word count. When the count is a multiple of 8, one extra pass runs over an empty
        // block.
        do{
            for(int i=startOfMix; i<endOfMix;i++){
                int randomInt = randomNumber.nextInt(endOfMix-startOfMix)+startOfMix;
                int replace = newPosition[i];
                newPosition[i] = newPosition[randomInt];
                newPosition[randomInt] = replace;
            }
            startOfMix += 8;
            if (startOfMix > Choices.getWordCount()){
                toStop = true;
            }
            endOfMix += 8;
            if(endOfMix > Choices.getWordCount()){
                endOfMix = Choices.getWordCount();
            }
        }while(!toStop);
        // The right column is filled in the shuffled order.
        for(int i=0; i<Choices.getWordCount();i++){
            int buttonNo = newPosition[i];
            rightbox.getChildren().add(newButtons[buttonNo]);
        }
    }
    
    /**
     * Must run before any match, since removeFromCounters and mixedWordsPower index into
     * numCounter.
     */
    private static void setUpCounters(){
        numCounter = new int[Choices.getWordCount()];
        for(int i=0;i<Choices.getWordCount();i++){
            numCounter[i]=i;
        }
    }
    
    private static void removeFromCounters(int i){
        // -2 marks an index as matched; mixedWordsPower only offers indices still above -1.
        numCounter[i]=-2;
    }
    
    public static boolean getPowerSelected(){
        return isPowerSelected;
    }
    
    public static boolean getDisableBtn(){
        return disableBtn;
    }
    
    /**
     * Takes the row of whichever side was tapped first. With neither flag set, btnChosen keeps its
     * previous value.
     */
    private static void setChosenButton(){
        if(isLeftSelected){
            btnChosen = currentOrg;
        }
        else if(isRightSelected){
            btnChosen = currentNew;
        }
    }
    
    /**
     * Opens the power-up overlay. The selected button moves into a popup window, and three buttons
     * from the other column, its correct partner and two decoys, are stacked under it in random
     * order. It needs one side selected and at least two other unmatched rows, since the first
     * loop ends only after two picks.
     */
    public static void mixedWordsPower(){
        if(!isPowerSelected && !disableBtn){
            setChosenButton();
            // Pick two other unmatched words to offer alongside the correct one
            String randomCounter = "";
            int firstPick = -5;
            String checkNo;
            int numCount = 0;
            int randomInt;
            // Each accepted pick appends " n ", 3 or 4 characters, so the loop ends after exactly
            // two picks: one pick leaves the length at most 4, and two make it at least 6.
            do{
                randomInt = randomNumber.nextInt(Choices.getWordCount());
                checkNo = " "+Integer.toString(randomInt)+" ";
                // A pick must be new, not the chosen row, and still unmatched, meaning its
                // numCounter entry is above -1.
                if(randomCounter.indexOf(checkNo) == -1 && randomInt != btnChosen && numCounter[randomInt] > -1 && randomInt!=firstPick){
                    if (numCount==0){
                        firstRandom = randomInt;
                        firstPick = randomInt;
                    }
                    else if (numCount==1){
                        secondRandom = randomInt;
                    }
                    numCount++;
                    randomCounter += (checkNo);
                }
            } while (randomCounter.length()<6);
            randomCounter = "";
            blockPane = new VBox();
            blockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);");
            powerBox = new VBox(10);
            powerBox.setMaxHeight(230);
            powerBox.setMaxWidth(MIXED_BTN_WIDTH);
            StackPane.setAlignment(powerBox,Pos.CENTER);
            // Draws 0, 1 and 2 in random order. 0 places the correct partner, which has the same
            // index as btnChosen, and 1 and 2 place the decoys, so the partner's slot in powerBox
            // is random. The three buttons are removed from their column on every pass; later
            // passes remove nothing new.
            do{
                randomInt = randomNumber.nextInt(3);
                checkNo = Integer.toString(randomInt);
                if(randomCounter.indexOf(checkNo) == -1){
                    if(isLeftSelected){
                        rightbox.getChildren().removeAll(newButtons[btnChosen],newButtons[firstRandom],newButtons[secondRandom]);
                        if(randomInt == 0){
                            powerBox.getChildren().add(newButtons[btnChosen]);
                        }
                        else if(randomInt == 1){
                            powerBox.getChildren().add(newButtons[firstRandom]);
                        }
                        else if(randomInt == 2){
                            powerBox.getChildren().add(newButtons[secondRandom]);
                        }
                    }
                    else if(isRightSelected){
                        leftbox.getChildren().removeAll(orgButtons[btnChosen],orgButtons[firstRandom],orgButtons[secondRandom]);
                        if(randomInt == 0){
                            powerBox.getChildren().add(orgButtons[btnChosen]);
                        }
                        else if(randomInt == 1){
                            powerBox.getChildren().add(orgButtons[firstRandom]);
                        }
                        else if(randomInt == 2){
                            powerBox.getChildren().add(orgButtons[secondRandom]);
                        }
                    }
                    randomCounter += (checkNo);
                }
            }while(randomCounter.length()<3);
            if(currentOrg!=-1){
                StackPane.setAlignment(orgButtons[btnChosen],Pos.TOP_CENTER);
            }
            else if(currentNew!=-1){
                StackPane.setAlignment(newButtons[btnChosen],Pos.TOP_CENTER);
            }
            window = new StackPane();
            window.setStyle("-fx-background-color: #5882FA;-fx-background-radius: 30;");
            window.setPrefSize(SCREEN_WIDTH*4/5,SCREEN_HEIGHT*4/5);
            window.setMaxHeight(SCREEN_HEIGHT*4/5);
            window.setMaxWidth(SCREEN_WIDTH*4/5);
            window.setBorder(new Border(
                    new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30),new BorderWidths(5))));
            window.setPadding(new Insets(10,10,10,10));
            window.setAlignment(Pos.CENTER);
            // currentOrg is set only by a left tap, so this branch handles a left pick. The chosen
            // button leaves its column for the top of the popup in its plain style.
            if(currentOrg!=-1){
                leftbox.getChildren().remove(orgButtons[btnChosen]);
                window.getChildren().add((orgButtons[btnChosen]));
                StackPane.setAlignment(orgButtons[btnChosen],Pos.TOP_CENTER);
                orgButtons[btnChosen].setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_SMALLER);
                orgButtons[btnChosen].setOnAction(ae -> {
                });
            }
            else if(currentNew!=-1){
                rightbox.getChildren().remove(newButtons[btnChosen]);
                window.getChildren().add((newButtons[btnChosen]));
                StackPane.setAlignment(newButtons[btnChosen],Pos.TOP_CENTER);
                newButtons[btnChosen].setStyle(BUTTON_STYLING[getFontType(false)]+BUTTON_TEXT_SMALLER);
                newButtons[btnChosen].setOnAction(ae -> {
                });
            }
            // blockPane is added before window, so it lies over the rest of mainPane and under the
            // popup.
            window.getChildren().add(powerBox);
            mainPane.getChildren().addAll(blockPane,window);
            // From here the release handlers use their overlay branches for wrong pairs, and the
            // next match runs checkPower to undo all of this.
            isPowerSelected = true;
        }
    }
    
    /**
     * Closes the overlay after a match. The two decoys go back to the bottom of their column,
     * since addAll appends, the flash button's style is reset, and both selections are cleared.
     * The side flags are cleared whether or not the overlay was open.
     */
    private static void checkPower(){
        if (isPowerSelected){
            if (isLeftSelected){
                powerBox.getChildren().removeAll(newButtons[firstRandom],newButtons[secondRandom]);
                rightbox.getChildren().addAll(newButtons[firstRandom],newButtons[secondRandom]);
            }
            else if (isRightSelected){
                powerBox.getChildren().removeAll(orgButtons[firstRandom],orgButtons[secondRandom]);
                leftbox.getChildren().addAll(orgButtons[firstRandom],orgButtons[secondRandom]);
            }
            isPowerSelected = false;
            PowerUps.flashBtn.setStyle(BUTTON_STYLING[getFontType(true)]+BUTTON_TEXT_NORMAL);
            mainPane.getChildren().removeAll(blockPane,window);
            currentNew = -1;
            currentOrg = -1;
        }
        if (isLeftSelected){
            isLeftSelected = false;
        }
        else if(isRightSelected){
            isRightSelected = false;
        }
    }
    
    /**
     * createButtons must run before setButtonCoords, which places the buttons it creates, and
     * setButtonCoords creates the Random that mixedWordsPower draws from. All selection state,
     * counters and first-time flags are reset so a round starts with nothing selected.
     */
    private static void initGameMode(){      
        Scores.scanFriendsScores(Choices.getTopic(),2);
        Randomize.resetCounter();
        Randomize.setMode("OrgToNew");
        createButtons();
        setButtonCoords();
        setUpCounters();
        isPowerSelected = false;
        isLeftSelected = false;
        isRightSelected = false;
        currentOrg = -1;
        currentNew = -1;
        count = 0;
        mistakes = 0;
        firstTimeCorrect = new boolean[Choices.getWordCount()];
        for (int i=0;i<Choices.getWordCount();i++){
            firstTimeCorrect[i] = true;
        }
        Choices.increaseGamesPlayed();
    }
    
    public static boolean getLeftSelected(){
        return isLeftSelected;
    }
    
    public static boolean getRightSelected(){
        return isRightSelected;
    }
    
    /**
     * True once three or fewer rows are unmatched; for example, 10 words with 7 matched gives 3 <
     * 4. mixedWordsPower needs the chosen row plus two others still unmatched.
     */
    public static boolean is3OrLess(){
        return (Choices.getWordCount() - count) < 4;
    }
    
    /**
     * Waits a second after the last match, shows an ad if one is loaded, then hands the score to
     * the TaskFinished screen through Loader.
     */
    private static void finishGame(){
        final PauseTransition finishPause = new PauseTransition(Duration.seconds(1));
        finishPause.setOnFinished((ActionEvent event) -> {
            if(ShowAd.isAdLoaded()){
                ShowAd.showAd();
            }
            // Capping mistakes at the word count keeps the score from going below 0, since
            // (100/n)*n is at most 100.
            if(mistakes>Choices.getWordCount()){
                mistakes = Choices.getWordCount();
            }
            // Uses integer division. With 12 words, 100/12 is 8, so 3 mistakes give 76 and the
            // capped 12 give 4 rather than 0. With 10 words, each mistake costs exactly 10.
            score = 100-(100/Choices.getWordCount()*mistakes);
            Loader.setTaskFinishedClass("MixedWordsGame");
            Loader.setTaskFinishedScore(score);
            Loader.load("TaskFinished");
        });
        finishPause.play();
    }
    
    /**
     * Any side other than "Org" reads column 1, and the row index must lie inside the chosen list.
     */
    private static String getWord(String side, int position){
        int column;
        if(side.equals("Org")){
            column = 0;
        }
        else{
            column = 1;
        }
        return WordLists.getListChosen()[position][column];
    }
}
