package calmelio;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows only an icon for the cell value, by default the icon of its
 * {@link IconProvider}.
 */
abstract class IconRendererBase extends DefaultTableCellRenderer {
  private final IconProvider provider;

  protected IconRendererBase(IconProvider provider) {
    this.provider = (IconProvider) Checks.requireNonNull(provider);
    setHorizontalAlignment(CENTER);
  }

  /** The icon for the cell value. */
  protected Icon getIcon(Object value) {
    return provider.getIcon(value, false, false);
  }

  protected void setValue(Object value) {
    // The text is cleared so that the cell shows only the icon, not the value's toString.
    setText(null);
    // A null value gives an empty cell; getIcon is never called with null.
    setIcon(value != null ? getIcon(value) : null);
  }
}
