/*
 * Wraps a Swing radio button as an option component. It joins the button to a button group and
 * mirrors the option's enabled state onto the button. A flag set during runAction makes select
 * ignore calls that arrive while the option's own action runs.
 */
package calmelio;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

public class RadioOption extends OptionComponent {
    private final JRadioButton radio;
    private boolean updating;

    /**
     * Enabling handles every option in one pass. Disabling takes two passes: unselected options
     * first, then the selected one last.
     */
    public static void setSelectedAll(boolean selected, RadioOption[] options) {
        if (selected) {
            for (RadioOption option : options) {
                option.setEnabled(true);
            }
            return;
        }

        // first the options that are not selected
        for (RadioOption option : options) {
            if (!option.isSelected()) {
                option.setEnabled(false);
            }
        }

        // now do the rest
        for (RadioOption option : options) {
            if (option.isSelected()) {
                option.setEnabled(false);
            }
        }
    }

    public RadioOption(String name, ButtonGroup group) {
        Checks.requireNonNull((Object) name);
        Checks.requireNonNull(group);
        radio = new JRadioButton(name);

        // Item changes on the button's model are forwarded through a listener that holds this
        // option and its name.
        radio.getModel().addItemListener(new RadioItemListener(this, name));

        group.add(radio);
    }

    public JComponent getLabelComponent() {
        return null;
    }

    public JComponent getComponent() {
        return radio;
    }

    protected void updateEnabled() {
        radio.setEnabled(isEnabled());
    }

    public void register(ComponentRegistry r) {
        r.register(radio);
    }

    /**
     * The flag stays true for the whole action and is cleared in finally even on exceptions, so
     * select does nothing during that time.
     */
    protected void runAction() {
        updating = true;
        try {
            super.runAction();
        } finally {
            updating = false;
        }
    }

    /**
     * For a toggle model inside a group, the answer is whether the group's current selection is
     * this model. Otherwise it falls back to the button's own selected state.
     */
    public boolean isSelected() {
        ButtonModel model = radio.getModel();
        if (model instanceof JToggleButton.ToggleButtonModel) {
            ButtonGroup group = ((DefaultButtonModel) model).getGroup();
            if (group != null) {
                return group.getSelection() == model;
            }
        }
        return radio.isSelected();
    }

    public void select() {
        if (updating) {
            return;
        }
        radio.setSelected(true);
    }

    static JRadioButton getRadio(RadioOption option) {
        return option.radio;
    }
}
