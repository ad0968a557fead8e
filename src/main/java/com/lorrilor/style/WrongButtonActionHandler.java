package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

final class WrongButtonActionHandler implements EventHandler {
    private final Button button;
    private final int value;

    private WrongButtonActionHandler(Button button, int value) {
        this.button = button;
        this.value = value;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler create(Button button, int value) {
        return new WrongButtonActionHandler(button, value);
    }

    @Override
    public void handle(Event event) {
        // Unlike the mouse handlers, this one needs an ActionEvent; the raw EventHandler type lets
        // any event through to this cast, which then throws.
        Buttons.wrongButtonAction(this.button, this.value, (ActionEvent) event);
    }
}
