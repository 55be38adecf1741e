package calmelio;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup of {@link CustomComboBoxUI}: at least as wide as the combo box and wide enough to show
 * the widest value without cutting it off.
 */
final class CustomComboPopup extends BasicComboPopup {

  private final DisplaySizeProvider sizeProvider;

  CustomComboPopup(JComboBox comboBox, DisplaySizeProvider sizeProvider) {
    super(comboBox);
    this.sizeProvider = sizeProvider;
  }

  protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
    final Insets insets = getInsets();
    // Width of the widest value plus the popup's insets.
    int width = sizeProvider.getDisplaySize().width + insets.left + insets.right;
    // Room for the scroll bar is added only when there are more items than the popup shows at
    // once.
    if (scroller.getVerticalScrollBar() != null && comboBox.getItemCount() > comboBox.getMaximumRowCount()) {
      width += scroller.getVerticalScrollBar().getPreferredSize().width;
    }
    // Never narrower than the combo box; the height is left to the base class.
    return super.computePopupBounds(px, py, Math.max(pw, width), ph);
  }
}
