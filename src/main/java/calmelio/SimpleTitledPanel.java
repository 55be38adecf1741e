/*
 * Builds a container with a gradient title bar holding the icon and title label, and the optional
 * content below it after a gap row. The active flag drives the title gradient and label color;
 * setActive stores it and calls updateAppearance, which repaints the container. With the clean
 * style flag set under the Apple look and feel, updateAppearance leaves the appearance unchanged.
 * Title colors come from UIManager keys, with fallback keys when those are missing.
 */
package calmelio;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Titled panel that updates its title panel's appearance depending on its
 * activity.
 */
public final class SimpleTitledPanel {

  private final JComponent container;
  private final JLabel titleLabel;
  private final GradientPanel titlePanel;
  /**
   * Shared by all instances: 3 pixels top, left and bottom, 1 on the right.
   */
  private static final Border emptyBorder = BorderFactory.createEmptyBorder(3, 3, 3, 1);

  private boolean active;

  public SimpleTitledPanel(Icon icon, String title, JComponent content, EmptyModel tree) {
    Checks.requireNonNull(title);

    titleLabel = new ConstructorToken(this, title, icon, 10);
    titleLabel.setOpaque(false);
    titlePanel = new GradientPanel(titleBackground(), null);
    titlePanel.setBorder(emptyBorder);

    // The title panel has one fill column and one fill row, so the label takes all its space.
    GridLayoutBuilder inner = new GridLayoutBuilder(titlePanel);
    inner.addFillColumn();
    inner.addFillRow();
    inner.add(titleLabel, 0, 0);

    GridLayoutBuilder builder = new GridLayoutBuilder();
    builder.addColumn(0, tree);
    builder.addRow();
    builder.add(titlePanel, 0, 0);
    // Without content only the title row exists; with content the rows are title (0), gap (1) and
    // content (2), which takes the extra height.
    if (content != null) {
      builder.addGapRow();
      builder.addFillRow();
      builder.add(content, 2, 0);
    }

    container = builder.build();
    container.setOpaque(false);
    // Runs once at construction; active is still false, so the title starts in its inactive look.
    updateAppearance();
  }

  //
  // Getter
  //

  public JComponent getComponent() {
    return container;
  }

  //
  // Property access
  //

  public void setActive(boolean active) {
    this.active = active;
    updateAppearance();
  }

  public boolean isActive() {
    return active;
  }

  //
  // Other methods
  //

  public void updateAppearance() {
    if (TitledPanel.cleanStyle && SystemInfo.isAppleLookAndFeel()) {
      return;
    }

    titlePanel.setGradient(active);
    titleLabel.setForeground(titleForeground(active));
    container.repaint();
  }

  private Color titleBackground() {
    Color result = UIManager.getColor("SimpleInternalFrame.activeTitleBackground");
    // Without that key the textHighlight color is converted instead.
    if (result != null)
      return RectangleUtils.toDisplayColor(result);

    result = RectangleUtils.toDisplayColor(result != null ? result : UIManager.getColor("textHighlight"));
    return result;
  }

  private Color titleForeground(boolean active) {
    // Falls back to textHighlightText when active and Label.foreground when not, and returns null
    // if neither key is defined.
    Color result = UIManager.getColor(active ? "SimpleInternalFrame.activeTitleForeground" : "SimpleInternalFrame.inactiveTitleForeground");
    if (result != null)
      return result;

    result = UIManager.getColor(active ? "textHighlightText" : "Label.foreground");
    return result;
  }
}
