package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * A panel containing a label and an over the entire alloted horizontal space separator.
 */
public class LabeledSeparatorPanel extends JPanel {
    private final JLabel label;

    /**
     * Creates a new instance of this class, which is a panel containing a label and an over the entire alloted
     * horizontal space separator.
     */
    public static JComponent create(String text) {
        // Always builds the plain form; the indented group form is not reachable through this
        // factory.
        return new LabeledSeparatorPanel(text, false);
    }

    private LabeledSeparatorPanel(String text, boolean isGroup) {
        label = new JLabel(text);
        JSeparator separator = new JToolBar.Separator();
        separator.setOrientation(SwingConstants.HORIZONTAL);

        GridLayoutBuilder lb = new GridLayoutBuilder(this);

        int labelOffset = 0;
        if (isGroup) {
            // A group label and its separator are indented by 12.
            labelOffset += 12;
            lb.addFixedColumn(labelOffset);
        }
        int column = lb.addColumn();
        int row = lb.addRow();

        lb.add(label, row, column);
        lb.addGapRow();
        // The separator goes in a fill row below a gap row, so it takes the leftover space.
        row = lb.addFillRow();
        lb.add(separator, row, column, 1, 1, false, true, false, true);
    }

    public String toString() {
        return label.getText();
    }

    /**
     * The label is disabled too, so it greys out together with the panel.
     */
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        label.setEnabled(value);
    }
}
