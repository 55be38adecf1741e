/*
 * Table action, available only while the options panel is not in raw mode, that removes the
 * connection for the panel's location, switches the panel to raw mode and redraws the rows with
 * the same entries selected. The untyped hooks cast their argument to TableActionGroup and forward
 * it to the typed methods.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

class LoadAction extends PanelAction {
    final EntryListDialog panel;

    LoadAction(EntryListDialog panel, TableActionGroup tableModel) {
        super(tableModel);
        this.panel = panel;
    }

    protected boolean canApplyTo(TableActionGroup tableModel) {
        return !EntryListDialog.optionsPanelOf(panel).isRaw();
    }

    protected void applyTo(TableActionGroup tableModel) {
        try {
            EntryListDialog.connectorOf(panel).remove(new ConnectionFactory(EntryListDialog.locationOf(panel)));
        } catch (CvsException2 e) {
            // On failure nothing changes: raw mode stays off, so the action remains available.
            return;
        }

        EntryListDialog.optionsPanelOf(panel).setRaw(true);
        // The entries are copied into a new list before the data-change event, so the later
        // reselection uses the entries as they were at this point.
        final List entries = new ArrayList(tableModel.getEntries());
        final AncestorComponent table = EntryListDialog.panelOf(panel).getRows();
        table.getDataModel().fireTableDataChanged();
        // Selects the copied entries again in the redrawn rows.
        TableUtils.selectItems(table, entries);
    }

    // ------------------------------------------------------------------------------------------------------
    // Dispatch to the typed methods
    // ------------------------------------------------------------------------------------------------------
    protected void execute(Object genericmenuaction) {
        applyTo((TableActionGroup)genericmenuaction);
    }

    protected boolean canApply(Object genericmenuaction) {
        return canApplyTo((TableActionGroup)genericmenuaction);
    }
}
