/*
 * Bundles a button and an integer index into a handler for ActionEvent; each event it receives
 * ends in one static call on Buttons with that pair, so one shared method serves many buttons.
 */
package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

/**
 * Handles ActionEvent rather than MouseEvent; passes the captured button and index to
 * Buttons.wrongButtonPauseFinished.
 */
final class WrongButtonPauseFinishHandler implements EventHandler<ActionEvent> {

     /**
      * Final and unchecked, so the same button and index, null or not, reach Buttons on every
      * event.
      */
     private final Button button;
     private final int index;

     private WrongButtonPauseFinishHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * Typed EventHandler<ActionEvent>, so the compiler rejects it wherever a MouseEvent handler
      * is expected.
      */
     public static EventHandler<ActionEvent> create(Button button, int index) {
         return new WrongButtonPauseFinishHandler(button, index);
     }

     @Override
     public void handle(ActionEvent event) { Buttons.wrongButtonPauseFinished(button, index, event); }
}
