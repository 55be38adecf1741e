/*
 * Table whose model is wrapped in a ColumnSelectionModel, so whole columns can be selected by
 * clicking them. handleColumnClick turns a click into a column selection change, fires it,
 * repaints that column and restores the row selection saved before the change. setColumnSelected
 * and refreshSelection follow the same pattern of firing the change and then refreshing.
 */
package calmelio;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SelectableColumnTable extends AncestorComponent
{
    //#########################################################################
    //# Constructors
    //#########################################################################
    public static SelectableColumnTable create(TableModel model) {
        // Instances come from create, which calls initialize only once construction has finished.
        final SelectableColumnTable table = new SelectableColumnTable(model);
        table.initialize();
        return table;
    }

    protected SelectableColumnTable(final TableModel model) {
        super(new ColumnSelectionModel(model));
    }

    //#########################################################################
    //# High Level Access
    //#########################################################################
    protected TableCellRenderer createColumnRenderer(final int column)
    {
        return new ColumnRenderer();
    }

    public TableModel getRowModel()
    {
        return getColumnSelectionModel().getRows();
    }


    //#########################################################################
    //# Overrides of AncestorComponent
    //#########################################################################
    protected boolean handleColumnClick(MouseEvent event)
    {
        // A click that the parent class already handled is not treated as a column selection.
        if (super.handleColumnClick(event))
            return true;

        final TableColumnModel columnModel = getColumnModel();
        final int pointX = event.getX();
        final int columnIndex = columnModel.getColumnIndexAtX(pointX);
        final int col = convertColumnIndexToModel(columnIndex);
        // A negative model index means the click hit no column, so the click is reported as
        // unhandled.
        if (col < 0)
            return false;

        // The row selection is saved before the column change and restored at the end, so the
        // click does not lose the selected rows.
        final List rows = ListSelections.saveSelection(this);
        final ColumnSelectionModel selection = getColumnSelectionModel();
        if (SwingUtilities.isLeftMouseButton(event)) {
            boolean newSelection = true;
            // With Shift held the column is always selected; otherwise the click toggles it.
            if (! event.isShiftDown())
                newSelection = ! selection.isColumnSelected(col);
            // With Control held, only this column changes, through setSelected; without Control,
            // setSingleSelected is used instead.
            if (event.isControlDown())
                selection.setSelected(col, newSelection);
            else
                selection.setSingleSelected(col, newSelection);
        }
        else
            selection.resetSelection(event.isShiftDown());

        selection.fireSelectionChanged();

        final TableColumn column = columnModel.getColumn(columnIndex);
        refreshColumn(column);
        ListSelections.restoreSelection(this, rows);
        return true;
    }


    //#########################################################################
    //# Access to ColumnModel
    //#########################################################################
    public ColumnSelectionModel getColumnSelectionModel()
    {
        return (ColumnSelectionModel)getModel();
    }


    public void setColumnSelected(final int column, final boolean selected)
    {
        final ColumnSelectionModel selection = getColumnSelectionModel();
        selection.setSelected(column, selected);
        selection.fireSelectionChanged();
        refreshColumn(getColumnAt(column));
    }

    public void refreshSelection() {
        final List rows = ListSelections.saveSelection(this);
        // Fires the change without changing any column, and keeps the row selection across the
        // event.
        getColumnSelectionModel().fireSelectionChanged();
        ListSelections.restoreSelection( this, rows );
    }

}
