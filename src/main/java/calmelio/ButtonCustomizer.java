package calmelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Collects the components of the button row of a message dialog by {@link ButtonPosition}.
 */
public final class ButtonCustomizer {
	/**
	 * There is one list per ButtonPosition order, 0 to 3, so the array size must stay the highest
	 * order plus one.
	 */
	private final List[] components = new List[4];

	ButtonCustomizer() {
		for (int i = 0; i < components.length; i++) {
			components[i] = new ArrayList();
		}
	}

	public void add(JComponent component, ButtonPosition position) {
		// A null component is refused before it reaches the list.
		components[position.getOrder()].add(Checks.requireNonNull(component));
	}

	/**
	 * Builds the row: leading components on the left, buttons on the right.
	 */
	JComponent build() {
		JPanel leading = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 0));
		for (int i = 0; i < components[0].size(); i++) {
			leading.add((JComponent) components[0].get(i));
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		// Orders 1 to 3 go on the right in that order; within one order, components keep the order
		// they were added in.
		for (int order = 1; order < components.length; order++) {
			for (int i = 0; i < components[order].size(); i++) {
				buttons.add((JComponent) components[order].get(i));
			}
		}
		JPanel row = new JPanel(new BorderLayout());
		row.add(leading, BorderLayout.WEST);
		row.add(buttons, BorderLayout.EAST);
		return row;
	}
}
