package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Holds one button and its index, and forwards each mouse event with them to
 * Buttons.introButtonPressed.
 */
final class IntroButtonPressHandler implements EventHandler<MouseEvent> {

     private final Button button;
     private final int index;

     private IntroButtonPressHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * Each call builds a fresh handler; nothing is cached.
      */
     public static EventHandler<MouseEvent> create(Button button, int index) {
         return new IntroButtonPressHandler(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.introButtonPressed(button, index, event); }
}
