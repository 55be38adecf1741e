/*
 * Draws a column header with the header's default renderer, then sets the font to bold or plain by
 * whether the column is selected.
 */
package calmelio;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of a {@link SelectableColumnTable}: selected columns are shown in bold.
 */
public final class ColumnRenderer implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		final Component component = table.getTableHeader().getDefaultRenderer()
				.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cast requires a SelectableColumnTable; any other table throws a ClassCastException.
		final SelectableColumnTable selectable = (SelectableColumnTable) table;
		// The selection is kept by model index, so columns moved in the view still report
		// correctly.
		final boolean selected = selectable.getColumnSelectionModel().isColumnSelected(table.convertColumnIndexToModel(column));
		// Only label components get the font change; other components are returned as the default
		// renderer made them.
		if (component instanceof JLabel) {
			final Font font = component.getFont();
			component.setFont(font.deriveFont(selected ? Font.BOLD : Font.PLAIN));
		}
		return component;
	}
}
