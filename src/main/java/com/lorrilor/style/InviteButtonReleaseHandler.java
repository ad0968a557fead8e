/*
 * Wraps one button and an integer index in a handler object; each event it receives becomes a
 * static Buttons.inviteButtonReleased call carrying that pair, so a single shared method serves
 * many buttons.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Same captured values as InviteButtonPressHandler, but forwards each mouse event to
 * Buttons.inviteButtonReleased instead.
 */
final class InviteButtonReleaseHandler implements EventHandler<MouseEvent> {

     /**
      * Neither field is checked or changed after construction, so a handler always reports the
      * button and index it was created with.
      */
     private final Button button;
     private final int index;

     private InviteButtonReleaseHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * The return type is only EventHandler, so callers see nothing of this class beyond handle.
      */
     public static EventHandler<MouseEvent> create(Button button, int index) {
         return new InviteButtonReleaseHandler(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.inviteButtonReleased(button, index, event); }
}
