/*
 * Stacks the added options' components vertically in one panel and later hands each of them to a
 * component registry; the button group is only held and returned, since add does not put options
 * into it.
 */
package calmelio;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Radio options of one button group, shown one below the other.
 */
final class RadioGroup {
	private final ButtonGroup group = new ButtonGroup();
	private final JPanel panel = new JPanel();

	RadioGroup() {
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
	}

	ButtonGroup getGroup() {
		return group;
	}

	RadioOption add(RadioOption option) {
		panel.add(option.getComponent());
		return option;
	}

	void register(ComponentRegistry registry) {
		for (int i = 0; i < panel.getComponentCount(); i++) {
			// Each child must be a JComponent or this cast fails.
			registry.register((JComponent) panel.getComponent(i));
		}
	}

	JComponent getComponent() {
		return panel;
	}
}
