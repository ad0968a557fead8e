/*
 * Turns a button and an integer index into a handler object, so one static method on Buttons can
 * serve several buttons and still learn, from the captured pair, which one produced each event.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Holds one button and its index, and hands both with each mouse event to
 * Buttons.smallerWarningButtonReleased.
 */
final class SmallerWarningButtonReleaseHandler implements EventHandler<MouseEvent> {

     /**
      * Set once in the constructor and never changed; nothing checks them, so a null button or any
      * index value is passed on as given.
      */
     private final Button button;
     private final int index;

     private SmallerWarningButtonReleaseHandler(Button button, int index) {
         this.button = button;
         this.index = index;
     }

     /**
      * Private construction leaves this factory as the only entry point, returning just the
      * EventHandler interface.
      */
     public static EventHandler<MouseEvent> create(Button button, int index) {
         return new SmallerWarningButtonReleaseHandler(button, index);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.smallerWarningButtonReleased(button, index, event); }
}
