package calmelio;

import javax.swing.JComponent;

/**
 * The editor of one entry of a list that a {@link PanelBuilder} edits.
 */
interface Controller {
	/** The fields of the entry. */
	JComponent getComponent();

	/** Prepares the fields for editing an existing entry. */
	void applySettings();

	/** Clears the fields for a new entry. */
	void resetSettings();
}
