/*
 * Lays out a fixed-size panel whose title line and row lines are HBoxes of equal-width labels
 * built by one shared fill routine. The titled constructor delegates to the plain one and then
 * puts its label first. Rows go into a VBox inside a scroll pane that takes the spare height.
 */
package com.lorrilor.view;

import com.lorrilor.style.Custom;
import com.lorrilor.style.Labels;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

/**
 * A table of text: optional title, a row of column titles and scrolling rows. Only the first
 * {@code columns} texts of a row are shown.
 */
public class ListPane extends VBox {

    /**
     * columnWidth is the panel width less the 20 pixels of side padding, split by integer
     * division: width 425 with 4 columns gives 405 / 4 = 101. Zero columns makes the constructor
     * throw ArithmeticException.
     */
    private final int columns, columnWidth;
    private final HBox titles = new HBox();
    private final VBox rows = new VBox(2);

    public ListPane(String css, String title, int columns, int width, int height) {
        this(css, columns, width, height);
        Label titleL = new Label(title);
        Labels.setLabelStyle(titleL, Custom.TEXT_SIZE_LARGER, true);
        // Index 0 puts the title above the column-title line the delegated constructor already
        // added.
        getChildren().add(0, titleL);
    }

    public ListPane(String css, int columns, int width, int height) {
        super(5);
        this.columns = columns;
        columnWidth = (width - 20) / columns;
        setStyle(css);
        // Equal min and max sizes pin the panel at exactly width by height.
        setMinSize(width, height);
        setMaxSize(width, height);
        setPadding(new Insets(10, 10, 10, 10));
        setAlignment(Pos.TOP_CENTER);

        ScrollPane scroll = new ScrollPane(rows);
        scroll.setFitToWidth(true);
        scroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scroll.setStyle("-fx-background-color: transparent; -fx-background: transparent;");
        // The scroll pane takes the height the title lines leave, so only the rows scroll.
        VBox.setVgrow(scroll, Priority.ALWAYS);
        getChildren().addAll(titles, scroll);
    }

    public void addColumnTitles(String... texts) {
        // Appends to the existing title line; a second call adds more cells rather than replacing
        // them.
        fill(titles, texts, true);
    }

    public void addRow(String... texts) {
        HBox row = new HBox();
        fill(row, texts, false);
        rows.getChildren().add(row);
    }

    // Titles use the interface font; rows may hold words of the language being learnt.
    private void fill(HBox line, String[] texts, boolean english) {
        // Bounded by columns, not texts.length, so passing fewer than columns texts throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columns; i++) {
            Label cell = new Label(texts[i]);
            Labels.setLabelStyle(cell, Custom.TEXT_SIZE, english);
            // Equal min and max widths keep cells of titles and rows aligned.
            cell.setMinWidth(columnWidth);
            cell.setMaxWidth(columnWidth);
            line.getChildren().add(cell);
        }
    }
}
