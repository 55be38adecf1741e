package calmelio;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalComboBoxButton;

/**
 * Arrow button of {@link CustomComboBoxUI}. For an editable combo box it shows only the arrow;
 * otherwise it covers the combo box and also renders the current value.
 */
final class ComboArrowButton extends MetalComboBoxButton {

  ComboArrowButton(JComboBox comboBox, Icon icon, boolean iconOnly, CellRendererPane rendererPane, JList list) {
    super(comboBox, icon, iconOnly, rendererPane, list);
  }

  /** @param iconOnly true to paint just the arrow (editable combo box) */
  public void setRendering(boolean iconOnly) {
    // Changes only the painting mode of the button.
    setIconOnly(iconOnly);
  }

  public Icon getArrowIcon() {
    return getComboIcon();
  }
}
