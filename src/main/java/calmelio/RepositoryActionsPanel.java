/*
 * Wizard step that shows a table of files found for an import and lets the user mark each one as
 * text, binary or ignored. A FileListModel owns the scanned entries and the table. The three type
 * buttons apply a FileTypeAction to the rows picked through a shared selection handler, and
 * refreshState rescans. writeFileList turns the final entries into ignore patterns and keyword
 * rules on an ImportCommand.
 */
package calmelio;

import java.awt.Dimension;
import java.io.File;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComponent;

/** Wizard step that lists files and their types for an import.
 */
final class RepositoryActionsPanel extends WizardStep {
    private final FileListModel model;
    private final JComponent contentPanel;

    public RepositoryActionsPanel(ProjectRoot projectSet, ReaderProvider readerSet,
                                  DialogDisplayer dialogDisplayer) {
        super(Labels.getTitle());

        Checks.requireNonNull(projectSet);
        Checks.requireNonNull(dialogDisplayer);

        this.model = new FileListModel(projectSet, readerSet,
                dialogDisplayer);
        this.contentPanel = buildPanel();
    }

    public JComponent getComponent() {
        return contentPanel;
    }

    /** Scans the directory to import again. */
    public void refreshState() {
        model.scan();
    }

    /** Adds the given file to the table.
     */
    public void addFile(File f) {
        model.addFile(f);
    }

    public void writeFileList(ImportCommand command) {
        IgnoreList ignoreFilter = new IgnoreList();
        command.setIgnoreFilter(ignoreFilter);

        // CVS is always ignored, whatever the table holds.
        ignoreFilter.addPattern("CVS");

        // Example: an entry named *.png marked binary becomes a keyword rule with BLANK mode, one
        // marked ignore becomes an ignore pattern, and a text entry adds nothing.
        for (Iterator i = model.getEntries().iterator(); i.hasNext(); ) {
            FileTypeEntry x = (FileTypeEntry) i.next();
            FileType type = x.getType();
            String pattern = x.getName();
            if (type == FileTypeEntry.BINARY) {
                command.addKeywordRule(pattern, KeywordMode2.BLANK);
            } else if (type == FileTypeEntry.IGNORE) {
                ignoreFilter.addPattern(pattern);
            }
        }
    }

    private JComponent buildPanel() {
        SelectableColumnTable table = model.getTable();
        
        // The same selection handler goes to every type action, so all three act on the rows
        // selected in this table.
        SelectionHandler selectionHandler = new SelectionHandler(table);
        selectionHandler.setEnabled(true);
        
        ComponentRegistry r = ComponentRegistry.create();
        
        JButton addTextFileBut = createButton(new FileTypeAction(FileTypeEntry.TEXT, model,
                selectionHandler), r);

        JButton addBinaryBut = createButton(new FileTypeAction(FileTypeEntry.BINARY, model,
                selectionHandler), r);
                
        JButton ignoreBut = createButton(new FileTypeAction(FileTypeEntry.IGNORE, model,
                selectionHandler), r);
                
        // Refresh takes this step rather than the model as its target, and is registered with the
        // type buttons before finish.
        JButton refreshBut = MenuItemBuilder.createButton(new RefreshTask(this));
        r.register(refreshBut);

        r.finish();
        
        TableView view = TableView.create(table);
        view.setPreferredSize(new Dimension(160, 180));

        GridLayoutBuilder bl = new GridLayoutBuilder();
        bl.addFillRow();
        bl.addFillRow();
        bl.addFillColumn();
        bl.nextRow();
        bl.addFixedColumn(10);
        bl.nextRow();
        bl.addGapColumn();
        bl.nextRow();
        bl.addGapColumn();
        bl.nextRow();
        bl.addRow();
        
        bl.nextRow();
        bl.addGapColumn();
        bl.nextRow();
        bl.add(LabelFactory.create(Labels.getFileLabel(), ColorResources.getTextColor()), 0, 0, 1, 3);
        
        bl.add(view, 2, 0, 7, 1);
        bl.add(addTextFileBut, 2, 2);
        bl.add(addBinaryBut, 4, 2);
        bl.add(ignoreBut, 6, 2);
        bl.add(refreshBut, 8, 2);

        bl.add(LabelFactory.create(Labels.getLogLabel(), ColorResources.getTextColor()), 10, 0, 1, 3);

        return bl.build();
    }
    
    /**
     * Creates and registers each type button in one step, so none is left out of the registry.
     */
    private static JButton createButton(FileTypeAction action, ComponentRegistry r) {
        JButton b = MenuItemBuilder.createButton(action);
        r.register(b);
        return b;
    }

}
