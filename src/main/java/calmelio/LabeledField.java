/*
 * Text field editor that shows a fixed extra label to the right of the field in a one-row grid:
 * the field in a fill column, then a gap, then the label. updateEnabled keeps that extra label's
 * enabled state in step with the field.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class LabeledField extends TextFieldEditor2 {
    private final JLabel label;

    public LabeledField(String id, String label) {
        super(id);
        Checks.requireNonNull((Object)label);
        this.label = new JLabel(label);
    }

    protected JComponent createEditorComponent() {
        GridLayoutBuilder builder = new GridLayoutBuilder();
        builder.addFillColumn();
        builder.addGapColumn();
        builder.addColumn();
        builder.addRow();
        builder.add(this.getTextField(), 0, 0);
        builder.add(this.label, 0, 2);
        return builder.build();
    }

    /**
     * The title label, field and extra label all follow isEnabled.
     */
    protected void updateEnabled() {
        boolean enabled = this.isEnabled();
        this.getLabel().setEnabled(enabled);
        this.getTextField().setEnabled(enabled);
        this.label.setEnabled(enabled);
    }
}
