package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Update dialog and the choice it keeps for the next update of the window: the revision or
 * tag to get (<code>-r</code>) and the date to get (<code>-D</code>); with neither, the files are
 * updated to the head of their branch.
 */
public final class UpdateState extends BaseDialog {
	/**
	 * The fields outlive a single update: update() never clears them, so the last revision and
	 * date are offered again.
	 */
	private final JTextField revisionField = new JTextField(20);
	private final JTextField dateField = new JTextField(20);
	private DialogDisplayer displayer;

	public UpdateState(UserSettings2 settings) {
		// Only checked for null; the dialog does not keep the settings.
		Checks.requireNonNull(settings);
		setTitle("Update");
		getDescriptionArea().setText("Update the selected files from the repository. Leave both fields "
				+ "empty to get the latest revisions.");
		initComponents();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel(new GridBagLayout());
		addRow(panel, 0, "Kind of revision to get:", revisionField);
		addRow(panel, 1, "Date:", dateField);
		return panel;
	}

	private static void addRow(JPanel panel, int row, String label, JComponent field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		// The 6-pixel right inset separates the label from its field.
		c.insets = new Insets(2, 0, 2, 6);
		panel.add(new JLabel(label), c);
		// The constraints object is reused, and the layout copies it on add, so fill and weight
		// set here apply to the field only and the label keeps its width.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		panel.add(field, c);
	}

	/** Takes the window the dialog shows over for the request; the fields keep the last choice. */
	public void update(DiffRequest request, ActionContext2 context) {
		// Only the displayer is taken; the request is not read.
		displayer = context.getDialogDisplayer();
	}

	/** The displayer of the window the update was started in. */
	public DialogDisplayer getDisplayer() {
		return displayer;
	}

	/** The revision or tag to get, <code>null</code> for the head. */
	public String getRevision() {
		return StringUtils.trimToNull(revisionField.getText());
	}

	/** The date to get, <code>null</code> for none. */
	public String getPrefix() {
		// Despite its name, this returns the trimmed date text.
		return StringUtils.trimToNull(dateField.getText());
	}

	/** The dialog creates no branch tag. */
	public String getTag() {
		return null;
	}

	/** The dialog reads no branch logs. */
	public boolean isRecursive() {
		return false;
	}
}
