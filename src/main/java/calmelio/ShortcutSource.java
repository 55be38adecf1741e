package calmelio;

import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;

/**
 * A key stroke that can change; listeners hear of each change.
 */
interface ShortcutSource {
  KeyStroke getKeyStroke();

  /**
   * Listeners are told on every change; the new value is read with getKeyStroke.
   */
  void addChangeListener(ChangeListener listener);
}
