package calmelio;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A form option to choose one of two alternatives, shown as two radio buttons one below the
 * other. Listeners are told when the selection changes.
 */
public final class ChoiceGroup extends ChangeEvent2 {

  private final JLabel label;
  private final JRadioButton first;
  private final JRadioButton second;
  /**
   * Two rows, with the first alternative above the second.
   */
  private final JPanel panel = new JPanel(new GridLayout(2, 1));

  /**
   * @param labelText the label of the option, or null for none
   * @param secondSelected whether the second alternative is selected at first
   */
  public static ChoiceGroup create(String labelText, String firstText, String secondText, boolean secondSelected) {
    return new ChoiceGroup(labelText, firstText, secondText, secondSelected);
  }

  private ChoiceGroup(String labelText, String firstText, String secondText, boolean secondSelected) {
    // Without label text there is no label, and register and updateEnabled skip it.
    label = labelText != null ? new JLabel(labelText) : null;
    // Exactly one button starts selected, as secondSelected says.
    first = new JRadioButton(firstText, !secondSelected);
    second = new JRadioButton(secondText, secondSelected);
    final ButtonGroup group = new ButtonGroup();
    group.add(first);
    group.add(second);
    panel.setOpaque(false);
    panel.add(first);
    panel.add(second);
    // Only the button that becomes selected reports, so each change is told once.
    final ItemListener listener = new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
          fireStateChanged();
        }
      }
    };
    first.addItemListener(listener);
    second.addItemListener(listener);
  }

  public JComponent getComponent() {
    return panel;
  }

  public JComponent getLabelComponent() {
    return label;
  }

  public void register(ComponentRegistry registry) {
    if (label != null) {
      registry.register(label);
    }
    registry.register(first);
    registry.register(second);
  }

  protected void updateEnabled() {
    if (label != null) {
      label.setEnabled(isEnabled());
    }
    first.setEnabled(isEnabled());
    second.setEnabled(isEnabled());
  }

  public boolean isSecondSelected() {
    return second.isSelected();
  }

  /**
   * Selecting a button deselects the other in the group. Selecting the one already selected sends
   * no SELECTED event, so listeners hear only real changes.
   */
  public void setSecondSelected(boolean selected) {
    (selected ? second : first).setSelected(true);
  }
}
