/*
 * Release counterpart of the difficulty press handler: create fixes one button, and each mouse
 * event received is passed with it to Buttons.difficultyButtonReleased.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class DifficultyButtonReleaseHandler implements EventHandler<MouseEvent> {
    /**
     * Set once by the private constructor, so create is the only way to build a handler.
     */
    private final Button button;

    private DifficultyButtonReleaseHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler<MouseEvent> create(Button button) {
        return new DifficultyButtonReleaseHandler(button);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.difficultyButtonReleased(this.button, event);
    }
}
