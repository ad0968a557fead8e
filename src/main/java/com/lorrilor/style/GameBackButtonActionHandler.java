package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.StackPane;

/**
 * Captures the StackPane rather than a button, and forwards it with each action event to
 * Buttons.gameBackButtonAction.
 */
final class GameBackButtonActionHandler implements EventHandler<ActionEvent> {

     private final StackPane pane;

     private GameBackButtonActionHandler(StackPane pane) {
         this.pane = pane;
     }

     /**
      * Returns a new handler per call.
      */
     public static EventHandler<ActionEvent> create(StackPane pane) {
         return new GameBackButtonActionHandler(pane);
     }

     @Override
     public void handle(ActionEvent event) { Buttons.gameBackButtonAction(pane, event); }
}
