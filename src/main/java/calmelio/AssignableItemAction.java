/*
 * Panel action that assigns a key binding to the action of a KeyStrokeHolder, through
 * KeyBindingsPanel.assign.
 */
package calmelio;

class AssignableItemAction extends PanelAction {
    final KeyBindingsPanel panel;

    AssignableItemAction(KeyBindingsPanel sp, KeyStrokeHolder holder) {
        super(holder);
        panel = sp;
    }

    /**
     * Applicable only when the holder's action is assignable and a key stroke is already set; a
     * null key stroke disables the action.
     */
    protected boolean canHandle(KeyStrokeHolder holder) {
        return KeyBindingsPanel.isAssignable(holder.getAction()) && holder.getKeyStroke() != null;
    }

    protected void applyItem(KeyStrokeHolder holder) {
        KeyBindingsPanel.assign(panel, holder.getAction());
    }

    protected void execute(Object model) {
        applyItem((KeyStrokeHolder) model);
    }

    protected boolean canApply(Object model) {
        return canHandle((KeyStrokeHolder) model);
    }
}
