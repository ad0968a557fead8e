/*
 * Builds a progress row of a caption label, a bar and a "done/total" label, and advances it by one
 * each time refreshProgress is called. The nodes and the counter are static, so getProgressBar
 * must run before refreshProgress. Each new getProgressBar call starts a fresh row at zero, and
 * later refreshes update only that newest row.
 */
package com.lorrilor.game.functions;

import com.lorrilor.functions.Choices;
import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

public class GameProgress {
	
	private static HBox progressRow;
	private static Label progress;
	private static Label numbers;
	private static ProgressBar pb;
	private static int count;

	public static HBox getProgressBar() {
		
		count = 0;
		
		progress = new Label(Custom.PROGRESS);
		Labels.setLabelStyle(progress, Custom.TEXT_SIZE_SMALLER, true);
        		
		pb = new ProgressBar();
		pb.setStyle("-fx-accent: #FFB92A;");
		pb.setMinWidth(Custom.SCREEN_WIDTH/2);
		pb.setMaxWidth(Custom.SCREEN_WIDTH/2);
		pb.setMinHeight(Custom.SCREEN_HEIGHT/40);
		pb.setMaxHeight(Custom.SCREEN_HEIGHT/40);
		
		pb.setProgress(0.00);
        
        numbers = new Label(Integer.toString(count) + "/" + (Integer.toString(Choices.getWordCount())));
		Labels.setLabelStyle(numbers, Custom.TEXT_SIZE_SMALLER, true);
        
        progressRow = new HBox(5);
		progressRow.setAlignment(Pos.TOP_CENTER);
        progressRow.getChildren().addAll(progress, pb, numbers);
       
        
        progressRow.setMinHeight(Custom.SCREEN_HEIGHT/25);
		progressRow.setMaxHeight(Custom.SCREEN_HEIGHT/25);
        StackPane.setAlignment(progressRow, Pos.TOP_CENTER);
        
		return progressRow;		
	}

	public static void refreshProgress() {
		
		// The total is reread on every call: the third call with a word count of 10 shows "3/10"
		// and a bar at 0.3. With double division, a word count of 0 yields NaN or Infinity rather
		// than an exception.
		count++;
		numbers.setText(Integer.toString(count) + "/" + (Integer.toString(Choices.getWordCount())));
		
		pb.setProgress((double)count/(double)Choices.getWordCount());
		
	}
	
}
