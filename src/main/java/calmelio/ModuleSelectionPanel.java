/*
 * Dialog panel for choosing one module from a non-empty list, plus a choice between the head and a
 * tagged version. The constructor fills a one-column single-selection table, selects the first row
 * and presets the radio buttons from the workspace and the preferences. createComponent then lays
 * out the table together with a label and the two radio buttons, and getSelection and
 * isTaggedSelected report what the user chose.
 */
package calmelio;

import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;

final class ModuleSelectionPanel extends ConfigPanel2 {

    private final Table table;
    private final PanelAction refreshAction;
    private final EntryTableModel tableModel;

    private final RadioOption headRadio;
    private final RadioOption taggedRadio;

    public ModuleSelectionPanel(ActionContext2 context, List list) {
        super();

        Checks.requireNonNull(context);
        // The list must hold at least one module, since the first row is selected further down.
        Checks.check(list != null && list.size() > 0);

        setTitle(Messages2.getSelectModuleTitle());

        table = Table.create(Collections.singletonList(ModuleNameColumn.create()), true);
        SelectableColumnTable columnTable = SelectableColumnTable.create(table);
        tableModel = new EntryTableModel(columnTable);
        refreshAction = new ModuleSelectAction(this, tableModel);
        // Only one row can be chosen, matching the single selection mode set on the table view
        // later.
        tableModel.setSingleSelection(true);

        ButtonGroup group = new ButtonGroup();
        // Both radio buttons share one ButtonGroup, so selecting one clears the other.
        this.headRadio = new RadioOption(ModuleSelectionTexts.getHeadText(), group);
        this.taggedRadio = new RadioOption(ModuleSelectionTexts.getTaggedText(), group);

        AncestorComponent.configure(table.getTable());
        table.setRows(list);

        // Select the first module
        TableUtils.selectRow(table.getTable(), 0);

        // A tagged workspace module disables head, leaving tagged as the only choice; otherwise
        // the module preference picks which radio starts selected.
        if (context.getWorkspace().getModule().isTagged()) {
            headRadio.setEnabled(false);
            taggedRadio.select();
        } else {
            headRadio.setEnabled(true);

            if (context.getConfiguration().getPreferences().getModulePreferences().isTagPreferred()) {
                taggedRadio.select();
            } else {
                headRadio.select();
            }
        }

        // Called last, once the table rows and radio states are set.
        initComponents();
    }

    @Override
    protected JComponent createComponent() {

        ComponentRegistry registry = ComponentRegistry.create();
        headRadio.register(registry);
        taggedRadio.register(registry);
        // The radio buttons are registered before the layout is built.
        registry.finish();

        final AncestorComponent tableView = table.getTable();
        tableView.setAutoResizeMode(AncestorComponent.AUTO_RESIZE_LAST_COLUMN);
        tableView.setVisibleRowCount(7);
        tableView.setShowGrid(false);
        tableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // refreshAction is installed as the table's default action.
        TableActions.installDefaultAction(tableView, getRefreshAction());

        TableScrollPane scrollPane = TableScrollPane.wrap(tableView);
        // Only the width is fixed, at 250; the height keeps the scroll pane's own preferred
        // height.
        scrollPane.setPreferredSize(new Dimension(250, scrollPane.getPreferredSize().height));

        GridLayoutBuilder builder = new GridLayoutBuilder();
        // The grid has a fill column, a gap column and a plain column, and a fill row followed by
        // two rows each set off by a gap row.
        builder.addFillColumn();

        builder.addGapColumn();
        builder.addColumn();
        builder.addFillRow();
        builder.addGapRow();
        builder.addRow();
        builder.addGapRow();
        builder.addRow();

        builder.add(scrollPane, 0, 0, 1, 3);

        JLabel headButton = FormLabel.create(ModuleSelectionTexts.getLabelText());
        builder.add(headButton, 2, 0);

        builder.add(headRadio.getComponent(), 2, 2, 1, 1, true, true, true, false);
        builder.add(taggedRadio.getComponent(), 4, 2, 1, 1, true, true, true, false);

        return builder.build();
    }

    protected MenuAction getRefreshAction() {
        return refreshAction;
    }

    public Workspace getSelection() {
        // The selected row is cast to Workspace, so the list given to the constructor must hold
        // Workspace objects.
        return (Workspace) tableModel.getSelectedItem();
    }

    public boolean isTaggedSelected() {
        return taggedRadio.isSelected();
    }

    static void reloadTable(ModuleSelectionPanel panel) {
    	panel.performAction();
    }
}
