/*
 * Saves and restores table column widths keyed by column name. captureColumns records the name and
 * width of each named column. applyWidth finds the column with the stored name in a table and sets
 * its width. writeTo and readFrom persist the pair as the attributes "id" and "width"; the public
 * empty constructor serves that loading.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

public class ColumnState implements Content {

    private String columnId;
    private int width;

    public static List captureColumns(final AncestorComponent columnModel) {
        final ColumnTableModel model = (ColumnTableModel) columnModel.getModel();
        final int columnCount = model.getColumnCount();
        final List columns = new ArrayList();
        for (int i = 0; i < columnCount; i++) {
            final String columnName = model.getColumnName(i);
            // Columns without a name are skipped because applyWidth could never match them back.
            if (columnName == null) {
                continue;
            }
            final TableColumn column = columnModel.getColumnAt(i);
            final int width = column.getWidth();
            columns.add(new ColumnState(columnName, width));
        }
        return columns;
    }

    // empty default constructor for saving and loading instance
    public ColumnState() {}

    private ColumnState(final String id, final int width) {
        Checks.check(id != null);
        columnId = id;
        this.width = width;
    }

    public void applyWidth(final AncestorComponent model) {
        final ColumnTableModel tableModel = (ColumnTableModel) model.getModel();
        final int columnCount = tableModel.getColumnCount();
        // Matching by name rather than position still finds a column after others were added or
        // moved; when no name matches, the table is left as it is.
        int index = -1;
        for (int i = 0; i < columnCount; i++) {
            final String columnName = tableModel.getColumnName(i);
            if (columnName != null && columnName.equals(columnId)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        final TableColumn column = model.getColumnAt(index);
        column.setWidth(width);
        // The preferred width is set too, so the width is kept when the table lays out its columns
        // again.
        column.setPreferredWidth(width);
    }

    public void writeTo(final XmlWriter writer) {
        writer.writeString("id", columnId);
        writer.writeInt("width", width);
    }

    public void readFrom(final XmlReader reader) throws XmlParseException {
        columnId = reader.readString("id", columnId);
        width = reader.readInt("width", width);
    }
}
