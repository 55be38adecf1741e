package calmelio;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Grid layout of a pane (first column) with a column of buttons on its right. Rows are counted
 * from 0; {@link #getRow()} is the last row used, -1 before the first.
 */
final class LayoutBuilder {

  private static final int GAP = 6;
  private static final int PANE_COLUMN = 0;
  private static final int BUTTON_COLUMN = 1;

  private final JPanel panel = new JPanel(new GridBagLayout());
  /**
   * -1 means no row is used yet; the first nextRow gives row 0.
   */
  private int row = -1;

  public int getPaneColumn() {
    return PANE_COLUMN;
  }

  public int getLastColumn() {
    return BUTTON_COLUMN;
  }

  /** Starts with no rows used. */
  public void startLayout() {
    row = -1;
  }

  public int getRow() {
    return row;
  }

  /** Moves to the next row and returns its index. */
  public int nextRow() {
    return ++row;
  }

  /** Adds a row that takes the extra height, so the rows above keep their preferred size. */
  public void newRow() {
    nextRow();
    // The glue row takes all extra height, so the rows above stay at their preferred height.
    final GridBagConstraints c = constraints(row, BUTTON_COLUMN, 1, 1);
    c.weighty = 1;
    panel.add(Box.createVerticalGlue(), c);
  }

  public void addRowGap() {
    nextRow();
    // The strut keeps this row GAP pixels high.
    panel.add(Box.createVerticalStrut(GAP), constraints(row, BUTTON_COLUMN, 1, 1));
  }

  public void addSeparatorRow() {
    nextRow();
    final GridBagConstraints c = constraints(row, BUTTON_COLUMN, 1, 1);
    // The separator is inset by GAP on the top, left and bottom, and not on the right.
    c.insets = new Insets(GAP, GAP, GAP, 0);
    panel.add(new JSeparator(), c);
  }

  /** Adds a component at its preferred height, stretched to the column width. */
  public void add(Component component, int row, int column) {
    // Does not move the current row; callers pass the row themselves, often from getRow().
    panel.add(component, constraints(row, column, 1, 1));
  }

  /** Adds a component spanning the given rows and columns and taking the extra space. */
  public void add(Component component, int row, int column, int rowSpan, int columnSpan) {
    final GridBagConstraints c = constraints(row, column, rowSpan, columnSpan);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = 1;
    c.weighty = 1;
    panel.add(component, c);
  }

  public JComponent build() {
    return panel;
  }

  private static GridBagConstraints constraints(int row, int column, int rowSpan, int columnSpan) {
    final GridBagConstraints c = new GridBagConstraints();
    c.gridy = row;
    c.gridx = column;
    c.gridheight = rowSpan;
    c.gridwidth = columnSpan;
    // Anchored to the top, so a cell taller than its component keeps the component at the top.
    c.anchor = GridBagConstraints.NORTH;
    c.fill = GridBagConstraints.HORIZONTAL;
    // Columns right of the pane column get a GAP-pixel left inset that separates them from the
    // pane.
    if (column > PANE_COLUMN) {
      c.insets = new Insets(0, GAP, 0, 0);
    }
    return c;
  }
}
