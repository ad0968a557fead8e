/*
 * Binds a button and an int index to a mouse-event handler; create captures both, and each event
 * received is forwarded with them to Buttons.powerUpButtonPressed.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class PowerUpButtonPressHandler implements EventHandler<MouseEvent> {
    private final Button button;
    /**
     * Not checked or changed here; the value given to create reaches Buttons as it is.
     */
    private final int index;

    private PowerUpButtonPressHandler(Button button, int index) {
        this.button = button;
        this.index = index;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler<MouseEvent> create(Button button, int index) {
        return new PowerUpButtonPressHandler(button, index);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.powerUpButtonPressed(this.button, this.index, event);
    }
}
