/*
 * Shows the model's commands as a list whose rows read program, space, arguments, with the first
 * row preselected. The dialog checks that a row is selected before it accepts, and getChosen hands
 * back the selected commands in a new list.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Offers the custom commands of an {@link ActionChoiceModel}; the chosen ones run on the
 * selection.
 */
final class ActionChoiceDialog extends BaseDialog {
	private final JList list;

	ActionChoiceDialog(ActionChoiceModel model, DialogDisplayer displayer) {
		super(new DialogOwner(displayer));
		setTitle("Run Custom Command");
		getDescriptionArea().setText(CommandMessages.getCommandDescription());
		// The list gets an array copied from the model's list now, so commands added to the model
		// later do not show.
		list = new JList(model.getActions().toArray());
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
					boolean focused) {
				FileStarter command = (FileStarter) value;
				return super.getListCellRendererComponent(list, command.getProgram() + " " + command.getArguments(),
						index, selected, focused);
			}
		});
		list.setSelectedIndex(0);
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		return panel;
	}

	protected void checkInput() throws PrefsException {
		if (list.isSelectionEmpty()) {
			// The error points at the list, so the user sees where to pick a command.
			throw new PrefsException(list, CommandMessages.getCommandDescription());
		}
	}

	/** The chosen commands ({@link FileStarter}s). */
	List getChosen() {
		// A new list, so the caller may change it without touching the list's own values.
		return new ArrayList(Arrays.asList(list.getSelectedValues()));
	}
}
