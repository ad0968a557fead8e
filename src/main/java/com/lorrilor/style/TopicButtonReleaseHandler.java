/*
 * Binds one button to a mouse-event handler: create fixes the button once, and each event received
 * is handed with that button to Buttons.topicButtonReleased.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class TopicButtonReleaseHandler implements EventHandler<MouseEvent> {
    /**
     * Set once by the private constructor; create is the only way to build a handler.
     */
    private final Button button;

    private TopicButtonReleaseHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler<MouseEvent> create(Button button) {
        return new TopicButtonReleaseHandler(button);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.topicButtonReleased(this.button, event);
    }
}
