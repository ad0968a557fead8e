package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * Captures only the button, with no index, and forwards each mouse event to
 * Buttons.topicButtonPressed.
 */
final class TopicButtonPressHandler implements EventHandler<MouseEvent> {

     private final Button button;

     private TopicButtonPressHandler(Button button) {
         this.button = button;
     }

     /**
      * Returns a new handler per call.
      */
     public static EventHandler<MouseEvent> create(Button button) {
         return new TopicButtonPressHandler(button);
     }

     @Override
     public void handle(MouseEvent event) { Buttons.topicButtonPressed(button, event); }
}
