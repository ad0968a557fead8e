/*
 * Adapts Buttons.colorButtonPressed to a mouse event handler bound to one button: create builds a
 * handler around that button, and handle passes the button along with each event unchanged.
 */
package com.lorrilor.style;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

final class ColorButtonPressHandler implements EventHandler<MouseEvent> {
    private final Button button;

    private ColorButtonPressHandler(Button button) {
        this.button = button;
    }

    /**
     * New instance on every call.
     */
    public static EventHandler<MouseEvent> create(Button button) {
        return new ColorButtonPressHandler(button);
    }

    @Override
    public void handle(MouseEvent event) {
        Buttons.colorButtonPressed(this.button, event);
    }
}
