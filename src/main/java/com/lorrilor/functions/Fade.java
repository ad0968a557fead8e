package com.lorrilor.functions;

import javafx.animation.FadeTransition;
import javafx.scene.layout.Pane;
import javafx.util.Duration;

/***************************************************
 * Fade
 * 
 * Fade is a quick class to abbreviate the animations used.
 * 
 ***************************************************/
public class Fade
{
    /**
     * fade
     * 
     * Animates a Pane to fade in.
     * 
     * @param pane - the pane you wish to fade in
     */
    public static void fade(Pane pane)
    {
        // Opacity is zeroed before playing, so the pane cannot appear fully opaque before the
        // first animation frame.
        pane.setOpacity(0);
        FadeTransition fade = new FadeTransition(Duration.millis(500), pane);
        fade.setFromValue(0);
        fade.setToValue(1);
        fade.play();
    }
    
    /**
     * fadeOut
     * 
     * Animates a Pane to fade out.
     * 
     * @param pane - the pane you wish to fade out
     */
    public static void fadeOut(Pane pane)
    {
        // The pane stays in the scene at opacity 0, so callers must remove it. Both fades last 500
        // ms.
        FadeTransition fade = new FadeTransition(Duration.millis(500), pane);
        fade.setFromValue(1);
        fade.setToValue(0);
        fade.play();
    }
}
