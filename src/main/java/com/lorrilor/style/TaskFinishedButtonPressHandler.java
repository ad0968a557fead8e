/*
 * Binds a button, an int index and a text-size string to a mouse-event handler; create captures
 * all three, and each event received is forwarded with them to Buttons.taskFinishedButtonPressed.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class TaskFinishedButtonPressHandler implements EventHandler<MouseEvent> {
    private final Button button;
    private final int index;
    /**
     * Kept as the exact string given to create, with no null or format check, and passed on
     * unchanged on every event.
     */
    private final String textSize;

    private TaskFinishedButtonPressHandler(Button button, int index, String textSize) {
        this.button = button;
        this.index = index;
        this.textSize = textSize;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler<MouseEvent> create(Button button, int index, String textSize) {
        return new TaskFinishedButtonPressHandler(button, index, textSize);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.taskFinishedButtonPressed(this.button, this.index, this.textSize, event);
    }
}
