package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class TaskFinishedButtonPressHandler implements EventHandler<MouseEvent> {
    private final Button button;
    private final int index;
    private final String text;

    private TaskFinishedButtonPressHandler(Button button, int index, String text) {
        this.button = button;
        this.index = index;
        this.text = text;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler<MouseEvent> create(Button button, int index, String text) {
        return new TaskFinishedButtonPressHandler(button, index, text);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.taskFinishedButtonPressed(this.button, this.index, this.text, event);
    }
}
