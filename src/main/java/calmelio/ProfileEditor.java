package calmelio;

import javax.swing.JComponent;

/**
 * The editor of one profile of a profile list ({@link ProfileListView}).
 */
interface ProfileEditor {
	/** The fields of a profile. */
	JComponent createComponent();

	/** Makes the fields ready for editing a profile. */
	void reset();

	/** Empties the fields for a new profile. */
	void clear();

	/**
	 * Shows the profile's values in the fields; fillProfileObject later reads them back.
	 */
	void applyProfileObject(Object profile);

	/**
	 * @param profile the profile to change, or null for a new one
	 * @return the changed or new profile
	 */
	Object fillProfileObject(Object profile) throws ProfileException;
}
