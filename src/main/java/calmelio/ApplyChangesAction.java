/*
 * Table action that opens the connection dialog for the selected repository entry and, once the
 * dialog is confirmed, redraws the table and selects the entry again. It is available only while a
 * row is selected. The untyped execute and canApply hooks cast their argument to TableActionGroup
 * and forward it to the typed methods.
 */
package calmelio;

class ApplyChangesAction extends PanelAction {
    final EntryListDialog panel;

    ApplyChangesAction(EntryListDialog panel, TableActionGroup tableModel) {
        super(tableModel);
        this.panel = panel;
    }

    protected boolean canApplyTo(TableActionGroup tableModel) {
        return tableModel.getSelectedItem() != null;
    }

    protected void applyTo(TableActionGroup tableModel) {
        Repository entry = (Repository) tableModel.getSelectedItem();
        // A false result from the dialog returns at once, so the table is neither redrawn nor
        // reselected.
        if (!CvsConnectPanel.showDialog(
            entry,
            EntryListDialog.modelOf(panel),
            EntryListDialog.contextOf(panel),
            new ProfileListener(panel, null),
            EntryListDialog.contextOf(panel).getDialogDisplayer())) {
           return;
        }

        // Selecting the entry after the data-change event keeps the edited entry selected in the
        // redrawn table.
        tableModel.getDataModel().fireTableDataChanged();
        TableUtils.selectItem(tableModel.getTable(), entry);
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
