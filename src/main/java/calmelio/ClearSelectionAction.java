/*
 * Panel action that removes the key stroke from every selected key binding entry and then
 * refreshes the binding table.
 */
package calmelio;

import java.util.Iterator;

import javax.swing.KeyStroke;

class ClearSelectionAction extends PanelAction {
    final KeyBindingsPanel panel;

    ClearSelectionAction(KeyBindingsPanel sp, SelectionModel model) {
        super(model);
        panel = sp;
    }

    protected boolean hasMembers(SelectionModel model) {

        // Enabled as soon as at least one item is selected.
        return
            model.getSelectedItems().size() >= 1;
    }

    protected void clearMembers(SelectionModel model) {
        for (final Iterator iter = model.getSelectedItems().iterator(); iter.hasNext(); ) {
            final KeyBindingEntry holder = (KeyBindingEntry) iter.next();
            // Setting a null key stroke unbinds the entry.
            holder.setKeyStroke((KeyStroke) null);
        }
        // The table is refreshed once, after all entries have changed, so it shows the new state.
        KeyBindingsPanel.getBindingTable(panel).refresh();
    }

    protected void execute(Object model) {
        clearMembers((SelectionModel) model);
    }

    protected boolean canApply(Object model) {
        return hasMembers((SelectionModel) model);
    }
}
