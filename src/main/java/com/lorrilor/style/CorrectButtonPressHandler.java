package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class CorrectButtonPressHandler implements EventHandler {
    private final Button button;

    private CorrectButtonPressHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler create(Button button) {
        return new CorrectButtonPressHandler(button);
    }

    @Override
    public void handle(Event event) {
        // The raw EventHandler type accepts any event at registration; anything but a MouseEvent
        // throws ClassCastException on this cast.
        Buttons.correctButtonPressed(this.button, (MouseEvent) event);
    }
}
