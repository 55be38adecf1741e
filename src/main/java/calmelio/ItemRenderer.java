package calmelio;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that shows a label for each item; an empty cell shows the no-data text.
 */
public abstract class ItemRenderer extends DefaultListCellRenderer {
  private final String noDataText;

  protected ItemRenderer(String noDataText) {
    this.noDataText = noDataText;
  }

  /** The label of a non-null item. */
  protected abstract String labelFor(Object object);

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // labelFor only ever sees non-null values; a null value, an empty cell, shows the no-data
    // text.
    String text = value != null ? labelFor(value) : noDataText;
    return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
  }
}
