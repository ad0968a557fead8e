/*
 * Builds a full-window progress screen that plots daily points as line series on one chart, each
 * series switched on or off by its own button. setDailyPerformance builds the buttons, then the
 * chart, then the window around them, draws the chosen series through refreshSelection and
 * installs a key handler for closing. The chart, series and buttons are static fields shared by
 * every method, so setChart must have run before any series method touches chart. Which series are
 * shown is kept in Choices flags: each button click flips one flag and redraws all series. Series
 * values come from Choices or, in friend mode, from FriendData strings.
 */
package com.lorrilor;

import com.lorrilor.functions.Choices;
import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Sound;
import com.lorrilor.social.FriendData;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Panes;
import com.lorrilor.style.Text;

import javafx.animation.PauseTransition;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart.Data;
import javafx.scene.chart.XYChart.Series;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public class DailyPerformance {
    /**
     * Index into the Custom styling arrays, read once per screen build and used by
     * setChoiceButtons for every button's style.
     */
    private static int style;
    /**
     * Holds the chart built by the latest setChart call; the series methods add to and remove from
     * its data list.
     */
    private static LineChart<Number, Number> chart;
    /**
     * Each series field holds the series built by the latest call of its set method, so the
     * matching remove method can find it in the chart again.
     */
    private static Series<Number, Number> orange;
    private static Series<Number, Number> blue;
    private static Series<Number, Number> yellow;
    private static Series<Number, Number> green;
    private static Series<Number, Number> red;
    private static Series<Number, Number> white;
    private static Series<Number, Number> purple;
    private static Button  oBtn, bBtn, yBtn, gBtn, rBtn, wBtn, pBtn;
    private static GridPane btnGrid;
    private static VBox centrePane;
    /**
     * Public so the window can be reached from outside; it is added to and later removed from the
     * scene root.
     */
    public static StackPane mainPane;
    public static void setDailyPerformance(){
    	// Must be set before setChoiceButtons, which uses it to index the styling arrays.
    	style = Text.getFontType(true);
    	setChoiceButtons();
		btnGrid = new GridPane();
		btnGrid.setAlignment(Pos.CENTER);
	    btnGrid.setPadding(new Insets(0,1,0,1));
	    btnGrid.setHgap(3);
	    btnGrid.setVgap(2);
	    btnGrid.setTranslateY(-Custom.SCREEN_HEIGHT/70);
	    // Grid positions come from the constraints set in setChoiceButtons, not from this order:
	    // oBtn sits alone in row 0, column 1, yBtn, gBtn and bBtn fill row 1, and rBtn, wBtn and
	    // pBtn fill row 2.
	    btnGrid.getChildren().addAll(bBtn,yBtn,gBtn,rBtn,wBtn,pBtn,oBtn);
	    // Three fixed columns, each 31% of the screen width, centre the buttons; with a width of
	    // 1000 each column is 310 wide and the grid takes 930.
	    for (int i=0; i<3; i++){
	    	ColumnConstraints cons = new ColumnConstraints(Custom.SCREEN_WIDTH*31/100);
	    	cons.setHalignment(HPos.CENTER);
	    	btnGrid.getColumnConstraints().add(cons);
	    }
	    // The chart must exist before refreshSelection, which adds series to it.
	    setChart();
	    refreshSelection();
    	// The negative spacing pulls the button grid up against the bottom of the chart.
    	centrePane =  new VBox(-Custom.SCREEN_HEIGHT/62);
		centrePane.setAlignment(Pos.TOP_CENTER);
		StackPane.setAlignment(centrePane, Pos.TOP_CENTER);
		centrePane.getChildren().addAll(chart,btnGrid);
        mainPane = new StackPane();
        Panes.setUpDarkWindow(mainPane,Custom.SCREEN_HEIGHT*99/100,Custom.SCREEN_WIDTH*99/100);
        mainPane.setPadding(new Insets(1,1,0,0));
        mainPane.setAlignment(Pos.TOP_CENTER);
        mainPane.getChildren().addAll(centrePane);
        Fade.fade(mainPane);
        getRoot().getChildren().add(mainPane);
        // Replaces any key-released handler already on the scene; it stays until another screen
        // sets its own.
        MainApp.scene.setOnKeyReleased(ae -> {
            KeyCode keyCode = ae.getCode();
            if (keyCode.equals(KeyCode.ESCAPE)) {
                Fade.fadeOut(mainPane);
                // The 500 ms pause lets the fade-out play before the window is removed from the
                // root and control goes back to the progress menu.
                PauseTransition pause = new PauseTransition(Duration.millis(500));
                pause.setOnFinished(ae1 -> {getRoot().getChildren().remove(mainPane);
                		ProgressMenu.setBackFunction();});
                pause.play();
            } else if (keyCode.toString().equals("UNDEFINED")) {
            	Sound.showVolumeBar();
            }
        });
    }
    /**
     * Creates the seven toggle buttons. Each handler flips one Choices flag and then redraws every
     * series through refreshSelection, so the chart must already exist before any button is
     * clicked.
     */
    public static void setChoiceButtons(){
	    // Every button uses the styling array matching its series, picked with the current style
	    // index.
	    oBtn = new Button(Custom.TOTAL_POINTS);
	    GridPane.setConstraints(oBtn, 1, 0);
	    Buttons.setDailyButtons(oBtn, Custom.BUTTON_STYLING[style]);
	    oBtn.setOnAction(event -> {
	    	if (Choices.isOrangeChosen()) {Choices.setOrangeChosen(false); refreshSelection();}
	    	else {Choices.setOrangeChosen(true); refreshSelection();}});
	    yBtn = new Button(Custom.MODE_LABEL[2]);
	    GridPane.setConstraints(yBtn, 0, 1);
	    Buttons.setDailyButtons(yBtn, Custom.SOFTCORE_MAIN_BUTTON_STYLING[style]);
	    yBtn.setOnAction(event -> {
	    	if (Choices.isYellowChosen()) {Choices.setYellowChosen(false); refreshSelection();}
	    	else {Choices.setYellowChosen(true); refreshSelection();}});
	    gBtn = new Button(Custom.MODE_LABEL[3]);
	    GridPane.setConstraints(gBtn, 1, 1);
	    Buttons.setDailyButtons(gBtn, Custom.MIXED_WORDS_BUTTON_STYLING[style]);
	    gBtn.setOnAction(event -> {
	    	if (Choices.isGreenChosen()) {Choices.setGreenChosen(false); refreshSelection();}
	    	else {Choices.setGreenChosen(true); refreshSelection();}});
	    bBtn = new Button(Custom.MODE_LABEL[1]);
	    GridPane.setConstraints(bBtn, 2, 1);
	    Buttons.setDailyButtons(bBtn, Custom.PRONUNCIATION_BUTTON_STYLING[style]);
	    bBtn.setOnAction(event -> {
			if (Choices.isBlueChosen()) {Choices.setBlueChosen(false); refreshSelection();}
			else {Choices.setBlueChosen(true); refreshSelection();}});
	    rBtn = new Button(Custom.MODE_LABEL[4]);
	    GridPane.setConstraints(rBtn, 0, 2);
	    Buttons.setDailyButtons(rBtn, Custom.HARDCORE_BUTTON_STYLING[style]);
	    rBtn.setOnAction(event -> {
					if (Choices.isRedChosen()) {Choices.setRedChosen(false); refreshSelection();}
					else {Choices.setRedChosen(true); refreshSelection();}});
	    wBtn = new Button(Custom.MODE_LABEL[5]);
	    GridPane.setConstraints(wBtn, 1, 2);
	    Buttons.setDailyButtons(wBtn, Custom.SPEAK_BTN_STYLING[style]);
	    wBtn.setOnAction(event -> {
		if (Choices.isWhiteChosen()) {Choices.setWhiteChosen(false); refreshSelection();}
		else {Choices.setWhiteChosen(true); refreshSelection();}});
	    pBtn = new Button(Custom.MODE_LABEL[6]);
	    GridPane.setConstraints(pBtn, 2, 2);
	    Buttons.setDailyButtons(pBtn, Custom.SOFTCORE_NEW_BUTTON_STYLING[style]);
	    pBtn.setOnAction(event -> {
		if (Choices.isPurpleChosen()) {Choices.setPurpleChosen(false); refreshSelection();}
		else {Choices.setPurpleChosen(true); refreshSelection();}});
	}
    /*
     * setChart() sets up the chart and the axes with labels
     * */
    public static void setChart() {
    	// Languages listed in DIFFERENT_LANGS get fixed English axis labels; others get the labels
    	// held in Custom.
    	String xLabel = (Custom.DIFFERENT_LANGS.contains(Choices.getOrgLanguage())) ? "Day" : Custom.DAY;
    	String yLabel = (Custom.DIFFERENT_LANGS.contains(Choices.getOrgLanguage())) ? "Points" : Custom.POINTS;
        final NumberAxis xAxis = new NumberAxis();
        xAxis.setLabel(xLabel);
        xAxis.setTickLabelGap(2);
        xAxis.setTickUnit(2);
        xAxis.setMinorTickVisible(false); //Minor lines in the number of the scale between 0 and step
        xAxis.setLowerBound(1);
        final NumberAxis yAxis = new NumberAxis();
        yAxis.setLabel(yLabel);
        yAxis.setTickLabelGap(2);
        yAxis.setTickUnit(2);
        yAxis.setMinorTickVisible(false); //Minor lines in y between 0 and step
        chart = new LineChart<>(xAxis,yAxis);
        // Lines only, with no point symbols, no animation and no legend; the buttons act as the
        // legend.
        chart.setCreateSymbols(false);
        chart.setAnimated(false);
        chart.setLegendVisible(false);
        // Equal minimum and maximum fix the chart height at 70% of the screen height.
        chart.setMinHeight(Custom.SCREEN_HEIGHT*7/10);
		chart.setMaxHeight(Custom.SCREEN_HEIGHT*7/10);
        chart.setMinWidth(Custom.SCREEN_WIDTH);
        chart.setTranslateX(-Custom.SCREEN_WIDTH/50);
        chart.setTranslateY(-Custom.SCREEN_HEIGHT/70);
    }

    /**
     * Each set method builds a new series starting at (0,0) and plots day i at x = i+1. With game
     * day 2 the own-data points are (0,0), (1,t0), (2,t1), (3,t2).
     */
    public static void setOrangePoints(){
    	orange = new Series<>();
        orange.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        // Own data runs from day 0 through the current game day inclusive.
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                orange.getData().add(new Data<>(i+1,Choices.getTotal(i)));
	        }
        }
        else {
			// In friend mode each value is read as a string keyed by name plus day index, such as
			// DailyTotal0, and parsed to an int; a non-numeric value throws NumberFormatException.
			// This loop runs through DaysLearning inclusive.
			for (int i=0; i<=Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
				orange.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailyTotal"+i))));
			}
    	}
        chart.getData().add(orange);
    }
    /**
     * Each remove method takes out only the series object its set method stored last.
     */
    public static void removeOrangePoints(){
        chart.getData().remove(orange);
    }
    public static void setBluePoints(){
    	blue = new Series<>();
        blue.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                blue.getData().add(new Data<>(i+1,Choices.getBlue(i)));
	        }
        }
        else {
			// Unlike the orange series, the other friend-mode loops stop before DaysLearning, so
			// with DaysLearning 3 they plot days 0 to 2.
			for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
				blue.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailyListen"+i))));
			}
    	}
        chart.getData().add(blue);
    }
    public static void removeBluePoints(){
        chart.getData().remove(blue);
    }    
    public static void setYellowPoints(){
    	yellow = new Series<>();
        yellow.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                yellow.getData().add(new Data<>(i+1,Choices.getYellow(i)));
	        }
        }
        else {
			for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
				yellow.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailyMC"+i))));
			}
    	}
        chart.getData().add(yellow);
    }
    public static void removeYellowPoints(){
        chart.getData().remove(yellow);
    }
    public static void setGreenPoints(){
    	green = new Series<>();
        green.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                green.getData().add(new Data<>(i+1,Choices.getGreen(i)));
	        }
        }
        else {
		for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
			green.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailyMatch"+i))));
			}
		}
        chart.getData().add(green);
    }
    public static void removeGreenPoints(){
        chart.getData().remove(green);
    }
    public static void setRedPoints(){
    	red = new Series<>();
        red.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                red.getData().add(new Data<>(i+1,Choices.getRed(i)));
	        }
        }
        else {
		for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
			red.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailySpell"+i))));
			}
		}
        chart.getData().add(red);
    }
    public static void removeRedPoints(){
        chart.getData().remove(red);
    }
    public static void setWhitePoints(){
    	white = new Series<>();
        white.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                white.getData().add(new Data<>(i+1,Choices.getWhite(i)));
	        }
        }
        else {
			for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
				white.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailySpeak"+i))));
			}
		}
        chart.getData().add(white);
    }
    public static void removeWhitePoints(){
        chart.getData().remove(white);
    }
    public static void setPurplePoints(){
    	purple = new Series<>();
        purple.getData().add(new Data<>(0,0));
        if(!FriendData.isFriendMode()){
	        for (int i=0; i<=Choices.getGameDay(); i++){
	                purple.getData().add(new Data<>(i+1,Choices.getPurple(i)));
	        }
        }
        else {
			for (int i=0; i<Integer.parseInt(FriendData.getData("DaysLearning")); i++){     	
				purple.getData().add(new Data<>(i+1,Integer.parseInt(FriendData.getData("DailyCD"+i))));
			}
		}
        chart.getData().add(purple);
    }
    public static void removePurplePoints(){
        chart.getData().remove(purple);
    }
    /**
     * Redraws the chart from current data and selection: every series is rebuilt and added, then
     * those whose flag is off are removed again.
     */
    public static void refreshSelection() {
    	// Removing first keeps an older series object from staying on the chart once its field
    	// points to a newly built one.
    	removeOrangePoints();
    	removeBluePoints();
    	removeYellowPoints();
    	removeGreenPoints();
    	removeRedPoints();
    	removeWhitePoints();
    	removePurplePoints();
    	// Rebuilding every series each time picks up any change in Choices or FriendData data
    	// since the last draw.
    	setOrangePoints();
        setBluePoints();
        setYellowPoints();
        setGreenPoints();
        setRedPoints();
        setWhitePoints();
        setPurplePoints();
        // A series is shown only while its Choices flag is set; clicking its button flips the flag
        // and calls this again.
        if (!Choices.isOrangeChosen()){removeOrangePoints();}
        if (!Choices.isBlueChosen()){removeBluePoints();}
        if (!Choices.isYellowChosen()){removeYellowPoints();}
        if (!Choices.isGreenChosen()){removeGreenPoints();}
        if (!Choices.isRedChosen()){removeRedPoints();}
        if (!Choices.isWhiteChosen()){removeWhitePoints();}
        if (!Choices.isPurpleChosen()){removePurplePoints();}
    }
    // get a reference to the root pane of the main stage's scene
	private static Pane getRoot() {
		// Assumes the main stage's scene root is a Pane; any other root type throws
		// ClassCastException here.
		return (Pane)MainApp.stage.getScene().getRoot();
	}
}
