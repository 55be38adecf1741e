/*
 * Reacts to property changes of the component its type-ahead owner watches.
 */
package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Closes the type-ahead popup when the component is disabled.
 */
class TypeAheadEnabledListener implements PropertyChangeListener {
  final KeyTypeAhead owner;

  TypeAheadEnabledListener(KeyTypeAhead owner) {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // Any property change triggers this check, not only "enabled"; while enabled, the popup stays.
    if (!KeyTypeAhead.getComponentOf(owner).isEnabled()) {
      KeyTypeAhead.hidePopupOf(owner);
    }
  }
}
