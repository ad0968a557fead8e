package com.lorrilor.functions;

import javafx.application.Platform;
import javafx.geometry.Pos;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

/**
 * Touch-drag scrolling. Press, drag and release are watched with event filters, so they are seen
 * before the buttons and panes inside the content handle them.
 */
public class ScrollFunction {

    // Movement in px before a press counts as a drag rather than a tap.
    private static final double DRAG_START = 10;

    private static boolean scrolling = false;
    private static double pressY, pressValue;

    public static void setScroll(Pane content, Pane host, int height, int width, Pos align, int index) {
        final ScrollPane scroll = new ScrollPane(content);
        scroll.setMinSize(width, height);
        scroll.setMaxSize(width, height);
        scroll.setFitToWidth(true);
        scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scroll.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scroll.setFocusTraversable(false);
        scroll.setStyle("-fx-background-color: transparent; -fx-background: transparent; -fx-padding: 0;");
        StackPane.setAlignment(scroll, align);

        scroll.addEventFilter(MouseEvent.MOUSE_PRESSED, event -> {
            pressY = event.getSceneY();
            pressValue = scroll.getVvalue();
        });
        scroll.addEventFilter(MouseEvent.MOUSE_DRAGGED, event -> {
            double moved = event.getSceneY() - pressY;
            if (Math.abs(moved) > DRAG_START) scrolling = true;
            double hidden = content.getHeight() - scroll.getViewportBounds().getHeight();
            if (scrolling && hidden > 0) {
                scroll.setVvalue(Math.max(0, Math.min(1, pressValue - moved / hidden)));
            }
        });
        // The release that ends a drag is still reported as scrolling to the handlers inside;
        // the flag is cleared only after that release has been dispatched.
        scroll.addEventFilter(MouseEvent.MOUSE_RELEASED, event -> {
            if (scrolling) Platform.runLater(() -> scrolling = false);
        });

        host.getChildren().add(index, scroll);
    }

    public static boolean isScrolling() {
        return scrolling;
    }
}
