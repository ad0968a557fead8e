/*
 * Static helpers that fix a pane's size by setting its minimum and maximum to the same value, then
 * give it a black rounded border, padding and a CSS gradient background whose radius matches the
 * border's corners. Most sizes are fractions of Custom's screen dimensions, while the dark and
 * light variants take explicit sizes from the caller. setClick and resetClick form a pair: the
 * first shrinks a pane set up by setUpWindow and thins its border, and the second restores the
 * size and border setUpWindow gave it, leaving padding and background untouched. No state is kept
 * between calls; each method writes straight onto the pane it is given.
 */
package com.lorrilor.style;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Paint;

/**
 * Contains static methods to set up the appearance of the application panes.
 */

public class Panes {

    /**
     * Set-up an initial window that is compatible with the current device.
     */
    public static void setUpWindow(Pane pane){
        // Min and max are set equal so a resizing parent can neither stretch nor squeeze the pane.
        // Width also uses SCREEN_HEIGHT, so the pane is a square; with a height of 800 each side
        // is 200.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT/4);
        pane.setMinHeight(Custom.SCREEN_HEIGHT/4);
        pane.setMaxWidth(Custom.SCREEN_HEIGHT/4);
        pane.setMinWidth(Custom.SCREEN_HEIGHT/4);
        pane.setPadding(new Insets(2,2,2,2));
        // Corner radius 30 matches -fx-background-radius on the next line, which keeps the
        // gradient inside the rounded border instead of showing square corners past it.
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
        // Only a StackPane has an alignment to set here; other pane types keep whatever placement
        // their own layout gives the children.
        if(pane instanceof StackPane){
            ((StackPane)pane).setAlignment(Pos.CENTER);
        }
    }

    public static void setClick(Pane pane){
        // Shrinks each side by 5 and thins the border from 5 to 2 as press feedback; with a height
        // of 800 the 200 square becomes 195. Padding and background keep what setUpWindow gave
        // them.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT/4-5);
        pane.setMinHeight(Custom.SCREEN_HEIGHT/4-5);
        pane.setMaxWidth(Custom.SCREEN_HEIGHT/4-5);
        pane.setMinWidth(Custom.SCREEN_HEIGHT/4-5);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(2))));
    }

    public static void resetClick(Pane pane){
        // Restores the size and 5-wide border from setUpWindow, undoing setClick; these values
        // must stay in step with setUpWindow or a click would leave the pane changed.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT/4);
        pane.setMinHeight(Custom.SCREEN_HEIGHT/4);
        pane.setMaxWidth(Custom.SCREEN_HEIGHT/4);
        pane.setMinWidth(Custom.SCREEN_HEIGHT/4);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
    }

    /**
     * Set-up an invite window that is compatible with the current device.
     */
    public static void setUpInviteWindow(Pane pane){
        // Height is half the screen and width 95 percent of the screen width; the multiplication
        // comes before the division, so a width of 400 gives 380.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT/2);
        pane.setMinHeight(Custom.SCREEN_HEIGHT/2);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        // Padding is 10 above and below but only 2 at the sides, unlike the even padding of
        // setUpWindow.
        pane.setPadding(new Insets(10,2,10,2));
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
        if(pane instanceof StackPane){
            ((StackPane)pane).setAlignment(Pos.CENTER);
        }
    }

    public static void setUpInviteWindowLarger(Pane pane){
        // Same as setUpInviteWindow except for the height, two thirds of the screen; a height of
        // 900 gives 600.
        pane.setMaxHeight(Custom.SCREEN_HEIGHT*2/3);
        pane.setMinHeight(Custom.SCREEN_HEIGHT*2/3);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setPadding(new Insets(10,2,10,2));
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
        if(pane instanceof StackPane){
            ((StackPane)pane).setAlignment(Pos.CENTER);
        }
    }

    /**
     * Set up a warning window that is compatible with the current device.
     */
    public static void setWarningWindow(Pane pane){
        // The gradient stops have alpha 0.9 and the pane opacity is then set to 0.95, so the two
        // combine and the background is more see-through than either value alone; opacity also
        // fades the border and any children.
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, rgba(135, 224, 253, 0.9) 0%, rgba(83, 203, 241, 0.9) 40%, rgba(5, 171, 224, 0.9) 100%);-fx-background-radius: 30;");
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        // Two fifths of the screen height; a height of 1000 gives 400.
        pane.setMinHeight(Custom.SCREEN_HEIGHT*2/5);
        pane.setMaxHeight(Custom.SCREEN_HEIGHT*2/5);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(3))));
        pane.setPadding(new Insets(10,10,10,10));
        pane.setOpacity(0.95);
    }

    /**
     * Set up a social window that is compatible with the current device.
     */
    public static void setSocialWindow(Pane pane){
        // Same layout as setWarningWindow with a different translucent gradient. This and the next
        // two methods differ only in height: two fifths, one half and three fifths of the screen
        // height.
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, rgba(59, 103, 158, 0.9) 0%, rgba(43, 136, 217, 0.9) 43%,rgba(32, 124, 202, 0.9) 68%, rgba(125, 185, 232, 0.9) 100%);-fx-background-radius: 30;");
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMinHeight(Custom.SCREEN_HEIGHT*2/5);
        pane.setMaxHeight(Custom.SCREEN_HEIGHT*2/5);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(3))));
        pane.setPadding(new Insets(10,10,10,10));
        pane.setOpacity(0.95);
    }

    public static void setLargerSocialWindow(Pane pane){
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, rgba(59, 103, 158, 0.9) 0%, rgba(43, 136, 217, 0.9) 43%,rgba(32, 124, 202, 0.9) 68%, rgba(125, 185, 232, 0.9) 100%);-fx-background-radius: 30;");
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        // Half the screen height, taller than the two fifths of setSocialWindow.
        pane.setMinHeight(Custom.SCREEN_HEIGHT/2);
        pane.setMaxHeight(Custom.SCREEN_HEIGHT/2);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(3))));
        pane.setPadding(new Insets(10,10,10,10));
        pane.setOpacity(0.95);
    }

    /**
     * Set up a social window for a list that is compatible with the current device.
     */
    public static void setListSocialWindow(Pane pane){
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, rgba(59, 103, 158, 0.9) 0%, rgba(43, 136, 217, 0.9) 43%,rgba(32, 124, 202, 0.9) 68%, rgba(125, 185, 232, 0.9) 100%);-fx-background-radius: 30;");
        pane.setMinWidth(Custom.SCREEN_WIDTH*95/100);
        pane.setMaxWidth(Custom.SCREEN_WIDTH*95/100);
        // Three fifths of the screen height, the tallest of the social windows; a height of 1000
        // gives 600.
        pane.setMinHeight(Custom.SCREEN_HEIGHT*3/5);
        pane.setMaxHeight(Custom.SCREEN_HEIGHT*3/5);
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(3))));
        pane.setPadding(new Insets(10,10,10,10));
        pane.setOpacity(0.95);
    }

    /**
     * Set up a dark window that is compatible with the current device.
     * @param height The height of the window.
     * @param width  The width of the window.
     */
    public static void setUpDarkWindow(Pane pane, int height, int width){
        // Sizes come from the caller rather than from Custom, so the caller must pass values that
        // fit the screen; min and max are pinned together as in setUpWindow.
        pane.setMaxHeight(height);
        pane.setMinHeight(height);
        pane.setMaxWidth(width);
        pane.setMinWidth(width);
        pane.setPadding(new Insets(2,2,2,2));
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
        // Same gradient as setUpWindow and the invite windows.
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #3b679e 0%,#2b88d9 43%,#207cca 68%,#7db9e8 100%);-fx-background-radius: 30;");
        if(pane instanceof StackPane){
            ((StackPane)pane).setAlignment(Pos.CENTER);
        }
    }

    /**
     * Set up a light window that is compatible with the current device.
     * @param height The height of the window.
     * @param width  The width of the window.
     */
    public static void setUpLightWindow(Pane pane, int height, int width){
        pane.setMaxHeight(height);
        pane.setMinHeight(height);
        pane.setMaxWidth(width);
        pane.setMinWidth(width);
        pane.setPadding(new Insets(2,2,2,2));
        pane.setBorder(new Border(new BorderStroke(Paint.valueOf("#000000"), BorderStrokeStyle.SOLID,new CornerRadii(30),new BorderWidths(5))));
        // The lighter gradient is the only difference from setUpDarkWindow.
        pane.setStyle("-fx-background-color: linear-gradient(to bottom right, #87e0fd 0%, #53cbf1 40%, #05abe0 100%);-fx-background-radius: 30;");
        if(pane instanceof StackPane){
            ((StackPane)pane).setAlignment(Pos.CENTER);
        }
    }
}
