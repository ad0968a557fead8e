package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Captures a button, its index and its text size, and passes all three plus the mouse event to
 * Buttons.taskFinishedButtonReleased.
 */
final class TaskFinishedButtonReleaseHandler implements EventHandler<MouseEvent> {

     private final Button button;
     private final int index;
     private final String textSize;

     private TaskFinishedButtonReleaseHandler(Button button, int index, String textSize) {
         this.button = button;
         this.index = index;
         this.textSize = textSize;
     }

     /**
      * Each call builds a fresh handler.
      */
     public static EventHandler<MouseEvent> create(Button button, int index, String textSize) {
         return new TaskFinishedButtonReleaseHandler(button, index, textSize);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.taskFinishedButtonReleased(button, index, textSize, event); }
}
