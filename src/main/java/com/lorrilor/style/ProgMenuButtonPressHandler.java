package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class ProgMenuButtonPressHandler implements EventHandler {
    private final Button button;
    private final int value;

    private ProgMenuButtonPressHandler(Button button, int value) {
        this.button = button;
        this.value = value;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler create(Button button, int value) {
        return new ProgMenuButtonPressHandler(button, value);
    }

    @Override
    public void handle(Event event) {
        // EventHandler is raw, so nothing checks the event type at registration; anything but a
        // MouseEvent throws ClassCastException on this cast.
        Buttons.progMenuButtonPressed(this.button, this.value, (MouseEvent) event);
    }
}
