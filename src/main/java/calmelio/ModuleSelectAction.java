package calmelio;

/**
 * Confirms the module selection of a {@link ModuleSelectionPanel}; enabled while a module is
 * selected.
 */
final class ModuleSelectAction extends PanelAction {
  private final ModuleSelectionPanel panel;
  private final EntryTableModel tableModel;

  ModuleSelectAction(ModuleSelectionPanel panel, EntryTableModel tableModel) {
    super(tableModel);
    this.panel = panel;
    this.tableModel = tableModel;
  }

  protected boolean canApply(Object source) {
    // The check uses the table model's current selection and ignores the source.
    return tableModel.getSelectedItem() != null;
  }

  protected void execute(Object source) {
    ModuleSelectionPanel.reloadTable(panel);
  }
}
