package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class DifficultyButtonReleaseHandler implements EventHandler {
    private final Button button;

    private DifficultyButtonReleaseHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler create(Button button) {
        return new DifficultyButtonReleaseHandler(button);
    }

    @Override
    public void handle(Event event) {
        // The raw EventHandler type accepts any event at registration; anything but a MouseEvent
        // throws ClassCastException on this cast.
        Buttons.difficultyButtonReleased(this.button, (MouseEvent) event);
    }
}
