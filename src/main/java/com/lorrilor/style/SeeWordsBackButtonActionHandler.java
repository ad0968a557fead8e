package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Captures only a string, no node, and forwards it with each action event to
 * Buttons.seeWordsBackButtonAction.
 */
final class SeeWordsBackButtonActionHandler implements EventHandler<ActionEvent> {

     private final String text;

     private SeeWordsBackButtonActionHandler(String text) {
         this.text = text;
     }

     public static EventHandler<ActionEvent> create(String text) {
         return new SeeWordsBackButtonActionHandler(text);
     }

     @Override
     public void handle(ActionEvent event) { Buttons.seeWordsBackButtonAction(text, event); }
}
