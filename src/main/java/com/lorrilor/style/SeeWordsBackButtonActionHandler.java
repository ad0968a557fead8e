package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Captures only a string, no node, and forwards it with each action event to
 * Buttons.seeWordsBackButtonAction.
 */
final class SeeWordsBackButtonActionHandler implements EventHandler<ActionEvent> {

     private final String mode;

     private SeeWordsBackButtonActionHandler(String mode) {
         this.mode = mode;
     }

     public static EventHandler<ActionEvent> create(String mode) {
         return new SeeWordsBackButtonActionHandler(mode);
     }

     @Override
     public void handle(ActionEvent event) { Buttons.seeWordsBackButtonAction(mode, event); }
}
