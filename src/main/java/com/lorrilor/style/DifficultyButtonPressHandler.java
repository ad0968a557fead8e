/*
 * Binds one button to a mouse-event handler: create fixes the button once, and each event received
 * is handed, together with that button, to Buttons.difficultyButtonPressed.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class DifficultyButtonPressHandler implements EventHandler<MouseEvent> {
    private final Button button;

    private DifficultyButtonPressHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler<MouseEvent> create(Button button) {
        return new DifficultyButtonPressHandler(button);
    }

    @Override
    public void handle(MouseEvent event) {
        // The only state used is the button given to create.
        Buttons.difficultyButtonPressed(this.button, event);
    }
}
