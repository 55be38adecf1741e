/*
 * Lays out a dialog body inside the metrics' insets, with an icon message panel spanning three
 * rows, a component that the subclass supplies, and the button bar with a gap above it.
 */
package calmelio;

import java.awt.Insets;

import javax.swing.JComponent;

public abstract class LabeledFieldPanel
    extends DialogContent
{
    private final IconMessagePanel label;

    protected abstract JComponent createComponent();


    protected LabeledFieldPanel(String icon, String help)
    {
        label = new IconMessagePanel(icon, help);
    }


    protected JComponent layout(ButtonBar bar, DialogMetrics metrics)
    {
        Insets insets = metrics.getInsets();
        JComponent component = bar.getComponent();

        GridLayoutBuilder b = new GridLayoutBuilder();
        b.addFixedColumn(insets.left);

        b.addFillColumn();
        b.addFixedColumn(insets.right);
        b.addRow();
        b.addFixedRow(insets.top);

        b.addFillRow();
        b.addFixedRow(metrics.getButtonGap());

        b.addRow();
        b.addFixedRow(insets.bottom);
        b.add(label.createPanel(), 0, 0, 1, 3);
        b.add(createComponent(), 2, 1);
        b.add(component, 4, 1);

        return b.build();
    }


    protected void setError(String message, boolean asWarning)
    {
        label.setMessage(message, asWarning);
        // A null message clears the error and enables confirming; any message, warning or not,
        // disables the confirm button.
        getConfirmButton().setEnabled(message == null);
    }
}
