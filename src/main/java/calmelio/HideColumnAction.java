package calmelio;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * An action to hide a table column. It can later be made visible again.
 *
 */
final class HideColumnAction extends MenuAction
{

    private final TableColumn column;
    /**
     * Relative position of the hidden column, from 0 to under 1; -1 means the column is visible.
     */
    private float savedIndex;

    private HideColumnAction(AncestorComponent x, TableColumn column)
    {
        super();
        this.table = x;
        this.column = column;
        setLabel((String) column.getHeaderValue());
        // Prepare to change column visibility.
        setPersistent(true);
        setSelected(true);
        savedIndex = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform()
    {
        // A negative saved index means visible, so the action toggles by hiding; otherwise it
        // shows again.
        if (savedIndex < 0)
        {
            hideColumn();
        }
        else
        {
            showColumn();
        }
    }

    /**
     * Hide the column managed by this action.
     *
     */
    void hideColumn()
    {
        TableColumnModel tcm = table.getColumnModel();
        int index = tcm.getColumnIndex(column.getHeaderValue());
        // If the column is missing the saved index stays -1, so the next action tries to hide
        // again.
        if (index < 0)
        {
            Checks.logError("Column " + column.getHeaderValue()
                    + " not found!");
            return;
        }
        // Record the column position
        savedIndex = ((float) index) / tcm.getColumnCount();
        // ... and hide it.
        tcm.removeColumn(column);
    }

    /**
     * Show the column managed by this action again.
     *
     */
    private void showColumn()
    {
        TableColumnModel tcm = table.getColumnModel();
        tcm.addColumn(column);
        // Move column to its old position
        int columnIndex = tcm.getColumnCount();
        // With 6 columns after re-adding, 0.4 * 6 rounds to 2; the clamp keeps the target within
        // range.
        int savedColumnIndex = Math.round(savedIndex * columnIndex);
        savedColumnIndex = Math.min(savedColumnIndex, columnIndex - 1);
        savedIndex = -1;
        tcm.moveColumn(columnIndex - 1, savedColumnIndex);
    }

    /**
     * The marker is unused; it lets the helper call the private constructor.
     */
    HideColumnAction(AncestorComponent x, TableColumn column, ColumnMenuHelper marker)
    {
        this(x, column);
    }

    final AncestorComponent table;
}
