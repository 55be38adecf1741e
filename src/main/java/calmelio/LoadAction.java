package calmelio;

class LoadAction extends PanelAction {
    final EntryListDialog panel;

    LoadAction(EntryListDialog panel, EntryTableModel tableModel) {
        super(tableModel);
        this.panel = panel;
    }

    protected boolean canApplyTo(EntryTableModel tableModel) {
        // Enabled only until a load has succeeded once.
        return !EntryListDialog.optionsPanelOf(panel).isLoaded();
    }

    protected void applyTo(EntryTableModel tableModel) {
        try {
            EntryListDialog.connectorOf(panel).load(new ConnectionFactory(EntryListDialog.locationOf(panel)));
        } catch (CvsException2 e) {
            // A failed load leaves the panel unloaded, so the action stays enabled for a retry.
            return;
        }

        EntryListDialog.optionsPanelOf(panel).setLoaded(true);
        final AncestorComponent table = EntryListDialog.panelOf(panel).getTableView();
        table.getDataModel().fireTableDataChanged();
        // Reselects the entries after the full data change has cleared the selection.
        TableUtils.selectItems(table, EntryListDialog.optionsPanelOf(panel).getEntries());
    }

    // ------------------------------------------------------------------------------------------------------
    // Dispatch to the typed methods
    // ------------------------------------------------------------------------------------------------------
    protected void execute(Object genericmenuaction) {
        applyTo((EntryTableModel)genericmenuaction);
    }

    protected boolean canApply(Object genericmenuaction) {
        return canApplyTo((EntryTableModel)genericmenuaction);
    }
}
