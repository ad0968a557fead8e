package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Same captured values as InviteButtonsClickHandler272, but forwards each mouse event to
 * Buttons.inviteButtonReleased instead.
 */
final class InviteButtonsClickHandler273 implements EventHandler<MouseEvent> {

     private final Button button;
     private final int index;

     private InviteButtonsClickHandler273(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     private static EventHandler<MouseEvent> get$Lambda(Button button, int index) {
         return new InviteButtonsClickHandler273(button, index);
     }

     /**
      * Each call builds a fresh handler; nothing is cached.
      */
     public static EventHandler<MouseEvent> lambdaFactory$(Button button, int index) {
         return new InviteButtonsClickHandler273(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.inviteButtonReleased(button, index, event); }
}
