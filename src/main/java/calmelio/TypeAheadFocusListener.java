package calmelio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Closes the type-ahead popup when the component loses the focus.
 */
class TypeAheadFocusListener extends FocusAdapter {
  final KeyTypeAhead owner;

  TypeAheadFocusListener(KeyTypeAhead owner) {
    this.owner = owner;
  }

  /**
   * Any loss of focus closes the popup, including a temporary one.
   */
  public void focusLost(FocusEvent e) {
    KeyTypeAhead.hidePopupOf(owner);
  }
}
