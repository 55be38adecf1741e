/*
 * Places a check box east of a text component. On each click it enables the panel when a field is
 * attached and the box is ticked, then has the panel handle the state change. Unticking never
 * calls setEnabled2 here, and clicks before attach only report the state change.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A check box after the text field. Ticking it focuses the field and selects its text; every
 * change is reported as a state change of the panel.
 */
final class CheckBoxToggleHelper extends ToggleHelper implements ActionListener {
    private final ToggleableTextPanel panel;
    private final JCheckBox checkBox = new JCheckBox();
    private JTextField field;

    CheckBoxToggleHelper(ToggleableTextPanel panel) {
        this.panel = (ToggleableTextPanel) Checks.requireNonNull(panel);
        checkBox.addActionListener(this);
    }

    public AbstractButton getButton() {
        return checkBox;
    }

    public void attach(JTextField field) {
        this.field = field;
    }

    /**
     * With fill the text takes the center and stretches; without it, the text sits west at its
     * preferred width, with a 5-pixel gap before the box.
     */
    public JComponent createPanel(JTextComponent text, boolean fill) {
        final JPanel result = new JPanel(new BorderLayout(5, 0));
        result.setOpaque(false);
        result.add(text, fill ? BorderLayout.CENTER : BorderLayout.WEST);
        result.add(checkBox, BorderLayout.EAST);
        return result;
    }

    public void actionPerformed(ActionEvent e) {
        if (field != null && checkBox.isSelected()) {
            panel.setEnabled2(true);
        }
        panel.handleStateChange();
    }
}
