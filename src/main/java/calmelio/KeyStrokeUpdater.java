package calmelio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the key stroke of a shortcut source into its holder whenever the source changes.
 */
final class KeyStrokeUpdater implements ChangeListener {
  private final KeyStrokeHolder holder;
  private final ShortcutSource source;

  KeyStrokeUpdater(KeyStrokeHolder holder, ShortcutSource source) {
    this.holder = holder;
    this.source = source;
  }

  public void stateChanged(ChangeEvent e) {
    KeyStrokeHolder.assignKeyStroke(holder, source.getKeyStroke());
    // The holder's listeners are told only after its key stroke is set, so they read the new
    // value.
    KeyStrokeHolder.fireChanged(holder);
  }
}
