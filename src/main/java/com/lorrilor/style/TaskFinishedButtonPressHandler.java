package com.lorrilor.style;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class TaskFinishedButtonPressHandler implements EventHandler {
    private final Button button;
    private final int value;
    private final String text;

    private TaskFinishedButtonPressHandler(Button button, int value, String text) {
        this.button = button;
        this.value = value;
        this.text = text;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler create(Button button, int value, String text) {
        return new TaskFinishedButtonPressHandler(button, value, text);
    }

    @Override
    public void handle(Event event) {
        // EventHandler is raw, so nothing checks the event type at registration; anything but a
        // MouseEvent throws ClassCastException on this cast. The three fixed values pass through
        // in constructor order.
        Buttons.taskFinishedButtonPressed(this.button, this.value, this.text, (MouseEvent) event);
    }
}
