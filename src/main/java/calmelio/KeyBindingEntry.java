package calmelio;

import java.util.Map;

import javax.swing.KeyStroke;

/**
 * One row of the key bindings page: an action, its current key stroke and the default key
 * strokes (by action id) it can be reset to.
 */
final class KeyBindingEntry {
  private final ActionId actionId;
  private final String name;
  private final Map defaultKeyStrokes;
  private KeyStroke keyStroke;

  KeyBindingEntry(ActionId actionId, String name, KeyStroke keyStroke, Map defaultKeyStrokes) {
    this.actionId = (ActionId) Checks.requireNonNull(actionId);
    this.name = name;
    // Only the key stroke changes after construction; it may be null.
    this.keyStroke = keyStroke;
    // Kept as given, not copied; getDefaultKeyStrokes returns this same map.
    this.defaultKeyStrokes = defaultKeyStrokes;
  }

  public ActionId getActionId() {
    return actionId;
  }

  public String getName() {
    return name;
  }

  public KeyStroke getKeyStroke() {
    return keyStroke;
  }

  public void setKeyStroke(KeyStroke keyStroke) {
    this.keyStroke = keyStroke;
  }

  public Map getDefaultKeyStrokes() {
    return defaultKeyStrokes;
  }
}
