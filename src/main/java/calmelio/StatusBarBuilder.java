package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Builds a status bar: text models take the free width, labels keep their width and are
 * separated by vertical lines.
 */
public final class StatusBarBuilder {
  private final JPanel panel = new JPanel(new GridBagLayout());
  private int column;

  public StatusBarBuilder() {
    panel.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
  }

  /**
   * Adds a text area that takes the free width.
   *
   * @param alignment the horizontal alignment of the text, a {@link SwingConstants} value
   */
  public StatusTextModel addTextModel(int alignment) {
    // A blank space, not an empty string, so the label keeps a text height before any text is set.
    JLabel label = new JLabel(" ");
    label.setHorizontalAlignment(alignment);
    add(label, 1.0);
    return new StatusTextModel(label);
  }

  /** Adds a label as wide as its prototype text. */
  public StatusLabel addLabel(String prototypeText) {
    StatusLabel label = new StatusLabel(prototypeText);
    // Every label after column 0 gets a separator, also when a text model is to its left.
    if (column > 0) {
      add(new JSeparator(SwingConstants.VERTICAL), 0.0);
    }
    add(label, 0.0);
    return label;
  }

  public JComponent build() {
    return panel;
  }

  private void add(JComponent component, double weightx) {
    GridBagConstraints constraints = new GridBagConstraints();
    // Separators take a column of their own as well.
    constraints.gridx = column++;
    constraints.gridy = 0;
    // Text models (1.0) share the free width; labels and separators (0.0) keep their preferred
    // width.
    constraints.weightx = weightx;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0, 2, 0, 2);
    panel.add(component, constraints);
  }
}
