package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;

/**
 * Repaints a {@link FlatButtonUI} button when a property that its flat background depends on
 * changes, such as the content-area fill or the rollover setting.
 */
final class ButtonPropertyListener implements PropertyChangeListener {

  private final FlatButtonUI ui;

  ButtonPropertyListener(FlatButtonUI ui) {
    this.ui = ui;
  }

  public void propertyChange(PropertyChangeEvent event) {
    final String name = event.getPropertyName();
    if (AbstractButton.CONTENT_AREA_FILLED_CHANGED_PROPERTY.equals(name)
        || AbstractButton.ROLLOVER_ENABLED_CHANGED_PROPERTY.equals(name)
        || "enabled".equals(name)) {
      final AbstractButton button = (AbstractButton) event.getSource();
      // The listener may still be attached after the button's UI was replaced. Only a button still
      // using this UI is repainted.
      if (button.getUI() == ui) {
        button.repaint();
      }
    }
  }
}
