/*
 * Pairs an action entry with its current key stroke and registers a KeyStrokeUpdater on the
 * shortcut source. Package-level static helpers store a new stroke and call notifyChanged.
 */
package calmelio;

import javax.swing.KeyStroke;

final class KeyStrokeHolder extends KeyStrokeItem {

    private final ActionEntry action;
    /**
     * Null until assignKeyStroke is first called.
     */
    private KeyStroke keyStroke;

    public KeyStrokeHolder(final ActionEntry actionGroup, final ShortcutSource actionId) {
        super(actionGroup.getName());
        action = actionGroup;
        actionId.addChangeListener(new KeyStrokeUpdater(this, actionId));
    }

    public ActionEntry getAction() {
        return action;
    }

    public KeyStroke getKeyStroke() {
        return keyStroke;
    }

    /** Stores the key stroke in the holder and returns it. */
    static KeyStroke assignKeyStroke(final KeyStrokeHolder holder, final KeyStroke keyStroke) {
        // This only sets the field; listeners are not notified until fireChanged is called.
        holder.keyStroke = keyStroke;
        return keyStroke;
    }

    static void fireChanged(final KeyStrokeHolder holder) {
        holder.notifyChanged();
    }
}
