/*
 * Panel action that sets every selected key binding entry back to its default key stroke and then
 * refreshes the binding table.
 */
package calmelio;

import java.util.Iterator;

import javax.swing.KeyStroke;

class ResetKeyBindingsAction extends PanelAction {
    final KeyBindingsPanel panel;

    ResetKeyBindingsAction(KeyBindingsPanel sp, SelectionModel model) {
        super(model);
        panel = sp;
    }

    protected boolean hasMembers(SelectionModel model) {

        // Enabled as soon as at least one item is selected.
        return
            model.getSelectedItems().size() >= 1;
    }

    protected void resetKeyBindings(SelectionModel model) {
        for (final Iterator iter = model.getSelectedItems().iterator(); iter.hasNext(); ) {
            final KeyBindingEntry holder = (KeyBindingEntry) iter.next();
            final ActionId actionId = holder.getActionId();
            // The default is looked up in the entry's default map by the entry's own action id.
            final KeyStroke strokeInMap = (KeyStroke) holder.getDefaultKeyStrokes().get(actionId);
            holder.setKeyStroke(strokeInMap);
        }
        // The table is refreshed once, after all entries have changed, so it shows the new state.
        KeyBindingsPanel.getBindingTable(panel).refresh();
    }

    protected void execute(Object model) {
        resetKeyBindings((SelectionModel) model);
    }

    protected boolean canApply(Object model) {
        return hasMembers((SelectionModel) model);
    }
}
