package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class WrongButtonReleaseHandler implements EventHandler {
    private final Button button;

    private WrongButtonReleaseHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler create(Button button) {
        return new WrongButtonReleaseHandler(button);
    }

    @Override
    public void handle(Event event) {
        // The raw EventHandler type accepts any event at registration; anything but a MouseEvent
        // throws ClassCastException on this cast.
        Buttons.wrongButtonReleased(this.button, (MouseEvent) event);
    }
}
