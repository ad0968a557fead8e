package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class TopicButtonReleaseHandler implements EventHandler {
    private final Button button;

    private TopicButtonReleaseHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler create(Button button) {
        return new TopicButtonReleaseHandler(button);
    }

    @Override
    public void handle(Event event) {
        // The raw EventHandler type accepts any event at registration; anything but a MouseEvent
        // throws ClassCastException on this cast.
        Buttons.topicButtonReleased(this.button, (MouseEvent) event);
    }
}
