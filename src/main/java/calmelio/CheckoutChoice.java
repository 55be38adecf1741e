package calmelio;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks what the Change Report compares the files with: the working copy (its local changes), the
 * repository copy (what an update would bring) or a local copy. For a directory alone only the
 * working copy is offered.
 */
final class CheckoutChoice extends BaseDialog {
	/**
	 * Working copy is the default choice, and the button group keeps exactly one choice selected.
	 */
	private final JRadioButton workingCopy = new JRadioButton("Working copy (local changes)", true);
	private final JRadioButton repositoryCopy = new JRadioButton("Repository copy (what an update would bring)");
	private final JRadioButton localCopy = new JRadioButton("Local copy");

	CheckoutChoice() {
		setTitle("Change Report");
		getDescriptionArea().setText("Show the changes of the selected files line by line.");
		ButtonGroup group = new ButtonGroup();
		group.add(workingCopy);
		group.add(repositoryCopy);
		group.add(localCopy);
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(workingCopy);
		panel.add(repositoryCopy);
		panel.add(localCopy);
		// The local copy report is missing (see CheckoutOperation).
		localCopy.setEnabled(false);
		return panel;
	}

	/** With only a directory the repository and local copies are not offered. */
	void setDirectoryOnly(boolean directoryOnly) {
		repositoryCopy.setEnabled(!directoryOnly);
		if (directoryOnly) {
			// A disabled repository choice must not stay selected, so the working copy is chosen.
			// Passing false re-enables the repository choice without changing the selection.
			workingCopy.setSelected(true);
		}
	}

	boolean isWorkingCopy() {
		return workingCopy.isSelected();
	}

	boolean isRepositoryCopy() {
		return repositoryCopy.isSelected();
	}

	boolean isLocalCopy() {
		return localCopy.isSelected();
	}
}
