package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.FriendsProgWindow;
import com.lorrilor.functions.Helper;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.Statistics;
import com.lorrilor.social.FriendData;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;
import com.lorrilor.style.Panes;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * This class is responsible for setting up the Progress Menu GUI. 
 * It presents the player with statistics of his/her learning progress.
 * It also permits friends progress view.
 * 
 */
public class ProgressMenu {
    
    /**
     * All nodes are static and rebuilt on every call to setProgressMenu. setBackFunction's handler
     * reads back, so it only works after setProgressMenu has assigned it.
     */
    private static GridPane grid;
    private static Label title, name1, name2, lang1, lang2, days1, days2, words,
                         learned1, learned2, points, store1, store2, total1, total2,
                         today1, today2, listen, mult, match, spell, speak, cool;
    private static Button back, dailyProg, friendsProg;
    private static VBox mainBox;
    private static StackPane mainPane, gridPane;
    
    
    /**
     * The main method of this class.
     * It builds up the Progress GUI, setting the information into it.
     */
    public static void setProgressMenu(){
        
        // Set the title of the Menu.
        title = new Label(Custom.PROGRESS_TITLE);
        Labels.setTitleLabelStyle(title, true);
        
        // Build up the layout to store the progress information.
        grid = new GridPane();
        grid.setHgap(3);
        grid.setVgap(3);
        grid.setPadding(new Insets(0, 0, 0, 7));
        grid.setAlignment(Pos.TOP_CENTER);
        
        // The two columns take 44% and 52% of the screen width; together with the 3 px gap and 7
        // px left padding they fit the row. Multiplying before dividing keeps integer precision: a
        // 1000 px width gives 440 and 520.
        ColumnConstraints cons = new ColumnConstraints(Custom.SCREEN_WIDTH * 44 / 100);
        ColumnConstraints cons2 = new ColumnConstraints(Custom.SCREEN_WIDTH * 52 / 100);
        grid.getColumnConstraints().addAll(cons, cons2);
        
        StackPane.setAlignment(grid, Pos.TOP_CENTER);
        
        // Set the progress information into the layout.
        name1 = new Label(Custom.PNAME);
        Labels.setLabelStyle(name1, Custom.TEXT_SIZE, true);
        
        String usersName;
        // In friend mode every value comes from FriendData as a string; otherwise it comes from
        // Choices. The name "Nameless John" is shown as Custom.NONE instead.
        if (FriendData.isFriendMode())
            usersName = FriendData.getData("Name");
        else if (Choices.getUsersName().equals("Nameless John"))
            usersName = Custom.NONE;
        else
            usersName = Choices.getUsersName();
        
        name2 = new Label(usersName);
        Labels.setLabelStyle(name2, Custom.TEXT_SIZE, true);
        grid.addRow(0, name1, name2);
        
        lang1 = new Label(Custom.PLANG);
        Labels.setLabelStyle(lang1, Custom.TEXT_SIZE, true);
        
        String newLang;
        if (FriendData.isFriendMode())
            newLang = FriendData.getData("Language");
        else 
            newLang = Custom.getLanguageName(Choices.getOrgLanguage()) + " - "
                        + Custom.getLanguageName(Choices.getNewLanguage());
        
        lang2 = new Label(newLang);
        Labels.setLabelStyle(lang2, Custom.TEXT_SIZE, true);
        grid.addRow(1, lang1, lang2);
        
        days1 = new Label(Custom.PDAYS);
        Labels.setLabelStyle(days1, Custom.TEXT_SIZE, true);
        
        String gameDay;
        // The stored day count is shown plus one, so a stored 0 displays as day 1. parseInt throws
        // NumberFormatException if the friend's value is missing or not numeric.
        if (FriendData.isFriendMode())
            gameDay = Integer.toString(Integer.parseInt(FriendData.getData("DaysLearning")) + 1);
        else 
            gameDay = Integer.toString((Choices.getGameDay()) + 1);
        
        days2 = new Label(gameDay);
        Labels.setLabelStyle(days2, Custom.TEXT_SIZE, true);
        grid.addRow(2, days1, days2);
        
        words = new Label(Custom.PWORDS);
        Labels.setLabelStyle(words, Custom.TEXT_SIZE_LARGER, true);
        grid.addRow(3, words);
        // The section header sits alone in column 0, so it is shifted right by 6/20 of the screen
        // width (300 px on a 1000 px screen) to appear centred.
        words.setTranslateX(Custom.SCREEN_WIDTH * 6 / 20);
        
        today1 = new Label(Custom.PTODAY);
        Labels.setLabelStyle(today1, Custom.TEXT_SIZE, true);
        
        String dayLearnt;
        if (FriendData.isFriendMode())
            dayLearnt = FriendData.getData("LearnedToday");
        else
            dayLearnt = Integer.toString(Choices.getDayWordsLearnt());
        
        today2 = new Label(dayLearnt);
        Labels.setLabelStyle(today2, Custom.TEXT_SIZE, true);
        grid.addRow(4, today1, today2);
        
        learned1 = new Label(Custom.POVERALL);
        Labels.setLabelStyle(learned1, Custom.TEXT_SIZE, true);
        
        String totalLearnt;
        if (FriendData.isFriendMode())
            totalLearnt = FriendData.getData("LearnedOverall");
        else 
            totalLearnt = Integer.toString(Choices.getOverallWordsLearnt());
        
        learned2 = new Label(totalLearnt);
        Labels.setLabelStyle(learned2, Custom.TEXT_SIZE, true);
        grid.addRow(5, learned1, learned2);
        
        points = new Label(Custom.PPOINTS);
        Labels.setLabelStyle(points, Custom.TEXT_SIZE_LARGER, true);
        grid.addRow(6, points);
        points.setTranslateX(Custom.SCREEN_WIDTH * 6 / 20);
        
        store1 = new Label(Custom.PSTORE);
        Labels.setLabelStyle(store1, Custom.TEXT_SIZE, true);
        
        String storePts;
        if (FriendData.isFriendMode())
            storePts = FriendData.getData("StorePts");
        else
            storePts = Integer.toString(Choices.getTotal(-1));
        
        store2 = new Label(storePts);
        Labels.setLabelStyle(store2, Custom.TEXT_SIZE, true);
        grid.addRow(7, store1, store2);
        
        total1 = new Label(Custom.PTOTAL);
        Labels.setLabelStyle(total1, Custom.TEXT_SIZE, true);
        
        String totalPts;
        if (FriendData.isFriendMode())
            totalPts = FriendData.getData("TotalPts");
        else 
            totalPts = Integer.toString(Choices.getTotal(-2));
        
        total2 = new Label(totalPts);
        Labels.setLabelStyle(total2, Custom.TEXT_SIZE, true);
        grid.addRow(8, total1, total2);
        
        // The maximum must be computed before the bars are built. All six bars are passed the same
        // topScore and lineLength, so they are drawn against one common maximum.
        int topScore;
        if (FriendData.isFriendMode())
            topScore = getFriendHighestScore();
        else 
            topScore = getHighestScore();
        
        int lineLength = Custom.SCREEN_WIDTH * 40 / 100;
        
        listen = new Label(Custom.PLISTEN);
        Labels.setLabelStyle(listen, Custom.TEXT_SIZE, true);
        // The first argument of getLine is the mini-game index 0 to 5. It matches the order of the
        // point keys read in getFriendHighestScore.
        grid.addRow(9, listen, Statistics.getLine(0, topScore, lineLength));
        
        mult = new Label(Custom.PMULT);
        Labels.setLabelStyle(mult, Custom.TEXT_SIZE, true);
        grid.addRow(10, mult, Statistics.getLine(1, topScore, lineLength));
        
        match = new Label(Custom.PMATCH);
        Labels.setLabelStyle(match, Custom.TEXT_SIZE, true);
        grid.addRow(11, match, Statistics.getLine(2, topScore, lineLength));
        
        spell = new Label(Custom.PSPELL);
        Labels.setLabelStyle(spell, Custom.TEXT_SIZE, true);
        grid.addRow(12, spell, Statistics.getLine(3, topScore, lineLength));
        
        speak = new Label(Custom.PSPEAK);
        Labels.setLabelStyle(speak, Custom.TEXT_SIZE, true);
        grid.addRow(13, speak, Statistics.getLine(4, topScore, lineLength));
        
        cool = new Label(Custom.PCOOL);
        Labels.setLabelStyle(cool, Custom.TEXT_SIZE, true);
        grid.addRow(14, cool, Statistics.getLine(5, topScore, lineLength));
        
        // Set a button for the daily performance display.
        dailyProg = new Button(Custom.PDAILY);
        Buttons.setProgMenuButton(dailyProg, true);
        StackPane.setAlignment(dailyProg, Pos.BOTTOM_LEFT);
        // This lifts the buttons off the bottom edge by 1/200 of the height, for example 4 px on
        // an 800 px screen.
        dailyProg.setTranslateY(-Custom.SCREEN_HEIGHT / 200);
        dailyProg.setOnAction(event -> DailyPerformance.setDailyPerformance());
        
        // Set a button for the Friends progress.
        friendsProg = new Button(Custom.FRIENDS_PROGRESS);
        Buttons.setProgMenuButton(friendsProg, true);
        StackPane.setAlignment(friendsProg, Pos.BOTTOM_RIGHT);
        friendsProg.setTranslateY(-Custom.SCREEN_HEIGHT / 200);
        friendsProg.setOnAction(event -> {
            // Only a null list shows the warning; an empty list still opens the friends window.
            if (Choices.getFriendsList() == null) // If there are no friends.
                Warning.showWarning("", Custom.NO_FRIENDS);
            else
                FriendsProgWindow.show();
        });
        
        // Style the progress record.
        gridPane = new StackPane();
        Panes.setUpDarkWindow(gridPane, Custom.SCREEN_HEIGHT * 75 / 100, Custom.SCREEN_WIDTH * 98 / 100);
        gridPane.setAlignment(Pos.TOP_CENTER);
        gridPane.setPadding(new Insets(10, 11, 5, 11));
        
        gridPane.getChildren().addAll(grid, dailyProg, friendsProg);
        
        // Add the progress record display to the main container.
        mainBox = new VBox(Custom.SCREEN_HEIGHT / 123);
        mainBox.setAlignment(Pos.TOP_CENTER);
        
        mainBox.getChildren().addAll(title, gridPane);
        StackPane.setAlignment(mainBox, Pos.TOP_CENTER);
        
        // Allow the player to use the 'Escape' button to be able to back 
        // to the Introduction Menu.
        back = new Button(Custom.BACK_BUTTON_TEXT);
        Buttons.setUpIntroButtons(back, true);
        // Escape reaches this handler too, through back.fire(). Friend mode is still set while
        // IntroMenu loads and is cleared only afterwards. Leaving this screen any other way keeps
        // friend mode on.
        back.setOnAction(event -> {
            Loader.load("IntroMenu");
            FriendData.setFriendMode(false);
        });
        StackPane.setAlignment(back, Pos.BOTTOM_CENTER);
        
        // Add all the above components to the panel and assemble it all.
        mainPane = new StackPane();
        // Set the background gradient of the panel.
        mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, "
                           + "#05abe0 100%);");
        
        mainPane.getChildren().addAll(mainBox, back);
        
        // Switch to the Progress Menu.
        Fade.fade(mainPane);
        // The fade is set up on mainPane before it becomes the scene root.
        MainApp.scene.setRoot(mainPane);
        MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
        
        // Makes the 'Escape' button functioning and the volume bar accessible.
        setBackFunction();
        
        // Show the corresponding help tip.
        Helper.showHelp(Helper.PROG_MENU);
    }
    
    
    /**
    * This method makes the 'Escape' button functioning and the volume bar accessible.
    */
    public static void setBackFunction(){
        
        MainApp.scene.setOnKeyReleased(event -> {
           
            KeyCode code = event.getCode();
            
            // 'Escape' button.
            if (code.equals(KeyCode.ESCAPE))
                back.fire();
            
            // Volume bar.
            else if (code.toString().equals("UNDEFINED"))
                Sound.showVolumeBar();
        });
    }
    
    
    /**
    * This method retrieves the mini-game with the highest score.
    * It will be at the top of the bar comparison chart.
    * @return The top points score amongst all mini-games.
    */
    private static int getHighestScore() {
        
        // The colour variables follow the bar order 0 to 5: listen, multiple choice, match, spell,
        // speak, cool.
        int blue = Choices.getBlue(-1);
        int yellow = Choices.getYellow(-1);
        int green = Choices.getGreen(-1);
        int red = Choices.getRed(-1);
        int white = Choices.getWhite(-1);
        int purple = Choices.getPurple(-1);
        
        int toReturn;
        // This is a running maximum. On ties the later value wins, which gives the same number. An
        // all-zero set of scores returns 0.
        toReturn = blue <= yellow ? yellow : blue;
        toReturn = toReturn <= green ? green : toReturn;
        toReturn = toReturn <= red ? red : toReturn;
        toReturn = toReturn <= white ? white : toReturn;
        toReturn = toReturn <= purple ? purple : toReturn;
        
        return toReturn;
    }
    
    
    /**
    * This method retrieves the mini-game with the highest score among a friend's amongst
    * all other mini-game scores. This mini-game will be at the top of the bar comparison chart.
    * @return The top points score amongst all mini-games.
    */
    private static int getFriendHighestScore() {
        
        // The keys map to bar indices 0 to 5 in the same order as getHighestScore. Any non-numeric
        // value throws before the chart is built.
        int blue = Integer.parseInt(FriendData.getData("ListenPts"));
        int yellow = Integer.parseInt(FriendData.getData("MCPts"));
        int green = Integer.parseInt(FriendData.getData("MatchPts"));
        int red = Integer.parseInt(FriendData.getData("SpellPts"));
        int white = Integer.parseInt(FriendData.getData("SpeakPts"));
        int purple = Integer.parseInt(FriendData.getData("CDPts"));
        
        int toReturn;
        toReturn = blue <= yellow ? yellow : blue;
        toReturn = toReturn <= green ? green : toReturn;
        toReturn = toReturn <= red ? red : toReturn;
        toReturn = toReturn <= white ? white : toReturn;
        toReturn = toReturn <= purple ? purple : toReturn;
        
        return toReturn;
    }
}
