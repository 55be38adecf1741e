package calmelio;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A label of the status bar. It keeps the width of its prototype text, so changing texts do not
 * make the status bar jump.
 */
public final class StatusLabel extends JLabel {
  private final Dimension size;

  /**
   * @param prototypeText the widest text expected; it is also shown until the first setText
   */
  public StatusLabel(String prototypeText) {
    super(prototypeText);
    setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
    setHorizontalAlignment(CENTER);
    // The size is measured once, after the prototype text and the border are set, so later texts
    // never change the reported size.
    size = super.getPreferredSize();
  }

  public Dimension getPreferredSize() {
    // A copy is returned, so a caller changing it cannot alter the fixed size.
    return new Dimension(size);
  }

  public Dimension getMinimumSize() {
    return new Dimension(size);
  }
}
