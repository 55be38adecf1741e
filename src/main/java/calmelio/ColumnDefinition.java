package calmelio;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * A sortable table column with a name and a cell style; rows are compared by
 * {@link #compareValues(Object, Object, boolean)}.
 */
public abstract class ColumnDefinition extends BaseRenderer {
    private final ColumnStyle style;

    protected ColumnDefinition(ColumnStyle style, String name) {
        super(name);
        // The style is required because the renderer reads it for every cell.
        this.style = (ColumnStyle) Checks.requireNonNull(style);
    }

    public final ColumnStyle getStyle() {
        return style;
    }

    /**
     * The text of a cell of the column with the given model index.
     */
    protected String getText(Object data, int column) {
        // The column index is ignored here; subclasses can give different texts per model column.
        return toText(data);
    }

    public int compare(Object left, Object right, boolean ascending) {
        return compareValues(left, right, ascending);
    }

    public TableCellRenderer getRenderer() {
        // Each call creates a new renderer instance.
        return new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                           boolean hasFocus, int row, int column) {
                // The superclass sets colours and borders for selection and focus first; the text
                // and font are replaced afterwards.
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The view column is converted to the model index, so moved columns keep their
                // texts.
                setText(Text.normalize(ColumnDefinition.this.getText(value, table.convertColumnIndexToModel(column))));
                final Font font = table.getFont();
                // The font is only derived when its style differs from the column's; a missing
                // table font is left as it is.
                if (font != null && font.getStyle() != style.getFontStyle()) {
                    setFont(font.deriveFont(style.getFontStyle()));
                }
                return this;
            }
        };
    }
}
