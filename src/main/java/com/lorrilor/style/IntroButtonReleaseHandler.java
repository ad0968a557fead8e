/*
 * Bundles one button and one integer index into a handler object whose every event ends in a
 * single static call on Buttons, so that shared method can tell which button fired.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Same captured values as IntroButtonPressHandler, but forwards each mouse event to
 * Buttons.introButtonReleased instead.
 */
final class IntroButtonReleaseHandler implements EventHandler<MouseEvent> {

     /**
      * Final and set once, so a handler stays tied to the same button and index for its whole
      * life; a null button is stored and passed on unchecked.
      */
     private final Button button;
     private final int index;

     private IntroButtonReleaseHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * The constructor is private, so this factory is the only way to build one.
      */
     public static EventHandler<MouseEvent> create(Button button, int index) {
         return new IntroButtonReleaseHandler(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.introButtonReleased(button, index, event); }
}
