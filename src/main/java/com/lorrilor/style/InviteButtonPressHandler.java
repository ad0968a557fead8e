package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Holds one button and its index, and forwards each mouse event with them to
 * Buttons.inviteButtonPressed.
 */
final class InviteButtonPressHandler implements EventHandler<MouseEvent> {

     private final Button button;
     private final int index;

     private InviteButtonPressHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * Each call builds a fresh handler; the index is passed on unchanged.
      */
     public static EventHandler<MouseEvent> create(Button button, int index) {
         return new InviteButtonPressHandler(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.inviteButtonPressed(button, index, event); }
}
