/*
 * Label whose tooltip shows its full text while the label is narrower than its preferred width,
 * and otherwise falls back to the normal tooltip.
 */
package calmelio;

import javax.swing.JLabel;

public class TruncatedLabel extends JLabel {
  public TruncatedLabel() {
  }

  public TruncatedLabel(String label) {
    setText(label);
  }

  public final String getToolTipText() {
    if ((getWidth() < getUI().getPreferredSize(this).width)) {
      return getText();
    }
    return super.getToolTipText();
  }
}
