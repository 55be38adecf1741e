/*
 * Holds the index as a one-based int. It starts one past the given zero-based selection and is
 * replaced only when performAction parses a value of 1 or more.
 */
package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a one-based index, initially the one after the current zero-based selection.
 * Invalid input is reported and keeps the dialog open.
 */
public final class IndexDialog extends BaseDialog {
    private final ViewModel errors;
    private final JTextField field = new JTextField(8);
    private JPanel panel;
    private int index;

    public IndexDialog(ViewModel errors, int selection) {
        this.errors = (ViewModel) Checks.requireNonNull(errors);
        // A negative selection, such as -1 for none, gives 1; selection 4 gives 5.
        this.index = Math.max(selection, 0) + 1;
        field.setText(String.valueOf(index));
        setTitle("Go To");
    }

    protected JComponent createComponent() {
        // The panel is built on the first call only, and later calls return the same panel.
        if (panel == null) {
            panel = new JPanel(new BorderLayout(5, 0));
            panel.add(new JLabel("Index:"), BorderLayout.WEST);
            panel.add(field, BorderLayout.CENTER);
            field.selectAll();
        }
        return panel;
    }

    public void performAction() {
        final String text = field.getText().trim();
        try {
            final int value = Integer.parseInt(text);
            // Zero and negative numbers take the same error path as text that is not a number.
            if (value < 1) {
                throw new NumberFormatException(text);
            }
            index = value;
        } catch (NumberFormatException ex) {
            errors.report(new PrefsException(field, "Please enter a number of 1 or more."));
            // Returning here skips super.performAction, so the index keeps its earlier value.
            return;
        }
        super.performAction();
    }

    /**
     * The one-based index entered.
     */
    public int getIndex() {
        return index;
    }
}
