/*
 * Binds a button and an int index to a handler of ActionEvent rather than MouseEvent; create
 * captures both, and each action is forwarded with them to Buttons.wrongButtonAction.
 */
package com.lorrilor.style;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;

final class WrongButtonActionHandler implements EventHandler<ActionEvent> {
    private final Button button;
    /**
     * Not checked or changed here; the value given to create reaches Buttons as it is.
     */
    private final int index;

    private WrongButtonActionHandler(Button button, int index) {
        this.button = button;
        this.index = index;
    }

    /**
     * Returns a new handler on every call.
     */
    public static EventHandler<ActionEvent> create(Button button, int index) {
        return new WrongButtonActionHandler(button, index);
    }

    @Override
    public void handle(ActionEvent event) {
        Buttons.wrongButtonAction(this.button, this.index, event);
    }
}
