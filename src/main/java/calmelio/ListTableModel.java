/*
 * Abstract Swing table model that keeps a list of row objects. The column list from createColumns
 * decides rendering, comparison, editing and row height. Every cell value is the whole row object,
 * so the column objects pick out what they show. rows stays null until setRows is first called,
 * and the read methods treat null as an empty table.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Simple model for storing a list of objects.  Subclasses define
 * the content by defining columns.
 */
public abstract class ListTableModel extends BaseTableModel {

    /**
     * Null until the first setRows; after that, a private copy of the caller's list.
     */
    private List   rows;


    protected abstract List createColumns();


    /**
     * Creates a new, empty instance.
     */
    protected ListTableModel() {
        super();
    }


    /**
     * Delivers the row as cell value. This method always returns the row.
     */
    public final Object getValueAt(final int rowIndex, final int columnIndex) {
        return getRow(rowIndex);
    }


    /**
     * Returns all rows contained in this table.
     */
    public final List getRows() {
        if (this.rows == null) {
            // no point in copying, empty and unmodifiable anyway
            return Collections.EMPTY_LIST;
        }

        return Collections.unmodifiableList(this.rows);
    }


    /**
     * Sets the content of this table, overwriting existing rows.  To reset
     * the table's content, pass an {@link Collections#EMPTY_LIST empty list}.
     */
    public final void setRows(final List rows) {
        Checks.requireNonNull(rows);
        // Deletion is announced before the list is replaced and insertion after it, followed by a
        // general change, so listeners see the old rows leave and the new ones arrive.
        fireRowsDeleted();

        // The caller's list is copied, so later changes to it do not reach the table.
        this.rows = new ArrayList(rows.size());
        this.rows.addAll(rows);

        fireRowsInserted();

        fireDataChanged();
    }


    public int rowCount() {
        if (this.rows == null) {
            return 0;
        }

        return this.rows.size();
    }


    public final Object getRow(final int index) {
        if (this.rows == null) {
            return null;
        }

        // An index out of range gives null instead of throwing, so column methods receive null for
        // a missing row.
        if (index < 0 || index >= this.rows.size()) {
            return null;
        }

        return this.rows.get(index);
    }


    public final int computeWidth(final int row1, final int row2,
                                  final int column, final boolean ascending) {
        // Returns the chosen column's comparison of rows row1 and row2 in the given direction;
        // createColumns is called again on every use.
        return ((Sortable) createColumns().get(column)).compare(getRow(row1), getRow(row2), ascending);
    }


    protected final TableCellRenderer getCellRenderer(final int rowIndex,
                                                      final int columnIndex) {
        return ((Sortable) createColumns().get(columnIndex)).getRenderer();
    }


    public final boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // A column is editable only if it implements EditableColumn; the row index plays no part.
        return getEditableColumn(columnIndex) != null;
    }


    protected final TableCellEditor getCellEditor(final int rowIndex,
                                                  final int columnIndex) {
        final EditableColumn editable = getEditableColumn(columnIndex);
        if (editable == null) {
            return null;
        }

        return editable.getEditor(getRow(rowIndex));
    }


    public final void setValueAt(final Object newValue,
                                 final int rowIndex, final int columnIndex) {
        final EditableColumn editable = getEditableColumn(columnIndex);
        // Edits to a column that is not editable are silently ignored.
        if (editable == null) {
            return;
        }

        editable.setValue(getRow(rowIndex), newValue);
    }


    public int getRowHeight(final int rowIndex, final int columnIndex, final boolean expanded) {
        final int standardHeight = super.getRowHeight(rowIndex, columnIndex, expanded);

        final HeightAdjuster adjuster =
                ((Sortable) createColumns().get(columnIndex)).getHeightAdjuster();

        // Columns without a height adjuster keep the standard height from the base model.
        if (adjuster == null) {
            return standardHeight;
        }

        return adjuster.adjust(standardHeight, expanded);
    }


    /**
     * Triggers a redraw of the table.
     */
    public final void refresh() {
        // Sends the same delete, insert and change events as setRows without touching the rows.
        fireRowsDeleted();

        fireRowsInserted();

        fireDataChanged();
    }


    private EditableColumn getEditableColumn(final int columnIndex) {
        final Sortable sortable =
                (Sortable) createColumns().get(columnIndex);

        if (sortable instanceof EditableColumn) {
            return (EditableColumn) sortable;
        }

        return null;  // not supported
    }
}
