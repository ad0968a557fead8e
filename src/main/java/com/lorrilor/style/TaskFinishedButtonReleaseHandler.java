package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Captures a button, its index and a text string, and passes all three plus the mouse event to
 * Buttons.taskFinishedButtonReleased.
 */
final class TaskFinishedButtonReleaseHandler implements EventHandler<MouseEvent> {

     private final Button button;
     private final int index;
     private final String text;

     private TaskFinishedButtonReleaseHandler(Button button, int index, String text) {
         this.button = button;
         this.index = index;
         this.text = text;
     }

     /**
      * Each call builds a fresh handler.
      */
     public static EventHandler<MouseEvent> create(Button button, int index, String text) {
         return new TaskFinishedButtonReleaseHandler(button, index, text);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.taskFinishedButtonReleased(button, index, text, event); }
}
