/*
 * Builds and shows the screen that lists the narrow topics under the currently selected broad
 * topic, two per row, in one rounded box under the broad topic's name. showInnerSelect fills the
 * grid through addToGrid before anything else is sized, because the box height comes from the
 * number of rows. setUpSmallWindow then fixes that box's size and look. Each call replaces every
 * static node and the scene's key handler. Escape fires the back button, which loads LevelSelect.
 */
package com.lorrilor;

import com.lorrilor.functions.Fade;
import com.lorrilor.functions.Loader;
import com.lorrilor.functions.ScrollFunction;
import com.lorrilor.functions.Sound;
import com.lorrilor.functions.Topic;
import com.lorrilor.style.Buttons;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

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
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

/**
 * Selects a narrow topic within the currently selected broad topic.
 */
public class InnerSelect {
		
	private static Label smallLabel;
	private static GridPane smallGrid;
	
	private static VBox smallBox;
	
	private static VBox smallPane;
	public static StackPane botPane;
	
	public static StackPane mainPane;
	
	public static StackPane blockPane;
	
	private static Button backButton;
		
	/**
	 * Main method, which sets the appearance of the page.
	 */
	public static void showInnerSelect() {										
		smallLabel = new Label(Topic.getBroadTopicName(Topic.getTopicSelected()));
		Labels.setLabelStyle(smallLabel, Custom.TEXT_SIZE_LARGEST, true);
		
		smallGrid = new GridPane();
		smallGrid.setHgap(5);
		smallGrid.setVgap(5);
		
		smallGrid.setAlignment(Pos.CENTER);
		
		addToGrid(smallGrid);
		
		// Rows are the child count divided by two, rounded up. For example, 5 topics give 5/2 = 2
		// with a remainder, so 3 rows.
		int gridHeight = smallGrid.getChildren().size()/2;
		if(smallGrid.getChildren().size()%2 == 1) {
			gridHeight++;
		}
		
		// Each row gets a quarter of the screen height, plus a seventh for the title. For a height
		// of 800 and 3 rows, that is 3*800/4 + 800/7 = 600 + 114 = 714. With no topics, only the
		// title share remains.
		int smallBoxHeight = (gridHeight*Custom.SCREEN_HEIGHT/4)+(Custom.SCREEN_HEIGHT/7);
								
		smallBox = new VBox(Custom.SCREEN_HEIGHT/123);
		smallBox.setAlignment(Pos.TOP_CENTER);		
						
		setUpSmallWindow(smallBox, smallBoxHeight);
		
		StackPane.setAlignment(smallBox, Pos.TOP_CENTER);
		
		smallBox.getChildren().addAll(smallLabel, smallGrid);
		
		// Spacer under the box, 20 px taller than the bottom overlay (SCREEN_HEIGHT/7). It leaves
		// room so the last rows can scroll clear of the back button.
		botPane  = new StackPane();
		botPane.setMinHeight(Custom.SCREEN_HEIGHT/7+20);
		botPane.setMaxHeight(Custom.SCREEN_HEIGHT/7+20);
		
		smallPane = new VBox();
		smallPane.setAlignment(Pos.TOP_CENTER);
		smallPane.getChildren().addAll(smallBox, botPane);
		StackPane.setAlignment(smallPane, Pos.TOP_CENTER);
		
		backButton = new Button(Custom.BACK_BUTTON_TEXT);	
		backButton.setOpacity(1.0);
		Buttons.setUpIntroButtons(backButton, true);
		backButton.setOnAction(e -> Loader.load("LevelSelect")); //back to level select
		StackPane.setAlignment(backButton, Pos.BOTTOM_CENTER);
		
		blockPane = new StackPane(); //translucent overlay behind the back button
		blockPane.setMinHeight(Custom.SCREEN_HEIGHT/7);
		blockPane.setMaxHeight(Custom.SCREEN_HEIGHT/7);
		StackPane.setAlignment(blockPane, Pos.BOTTOM_CENTER);
		blockPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		blockPane.setOpacity(0.8);
				
		mainPane = new StackPane();		
		mainPane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);");
		mainPane.getChildren().addAll(blockPane, backButton);
		
		Fade.fade(mainPane);
		
		ScrollFunction.setScroll(smallPane, mainPane, Custom.SCREEN_HEIGHT, Custom.SCREEN_WIDTH, Pos.TOP_CENTER, 0);
		
		MainApp.scene.setFill(Custom.MENU_SCENE_BACKGROUND);
		MainApp.scene.setRoot(mainPane);
		
		//set up keyboard inputs
		MainApp.scene.setOnKeyReleased(e -> {
			KeyCode keyPress = e.getCode();
			if (keyPress.equals(KeyCode.ESCAPE)){
				backButton.fire(); //go back
			}
			else if (keyPress.toString().equals("UNDEFINED")) { //undefined key, e.g. a volume key
				Sound.showVolumeBar();
			}
		});
	}
	
	/**
	 * Adds the narrow topics into the grid, two per row.
	 * @param grid	grid to add to.
	 */
	private static void addToGrid(GridPane grid) {
		String[] inputArray = Topic.getNarrowTopicList();
		
		int x = 0;
		int y = 0;
		
		// Fills column 0 then 1, then moves down a row. For example, the third topic (i = 2) lands
		// at column 0, row 1.
		for (int i = 0; i < inputArray.length; i++) {
			grid.add(Topic.getNarrowTopic(inputArray[i]), x, y);
			x++;
			if (x == 2) {
				x = 0;
				y++;
			}
		}
	}

	/**
	 * Setting both the min and max height and width pins the box to an exact size. The width is
	 * 95% of the screen, computed in integer arithmetic.
	 */
	private static void setUpSmallWindow(VBox pane, int inputHeight) {
		pane.setMaxHeight(inputHeight);
		pane.setMinHeight(inputHeight);
		
		pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
		pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
		
		pane.setPadding(new Insets (2, 2, 2, 2));
		pane.setBorder(new Border(new BorderStroke[] { new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID, new CornerRadii(30), new BorderWidths(2))})); //black border
		pane.setStyle("-fx-background-color:linear-gradient(to bottom right, #23ACD5 0%, #3CCEFA 100%);-fx-background-radius: 30;");
		pane.setAlignment(Pos.CENTER);
	}

}
