package calmelio;

/** The password (set or not) column of the User/Password Manager's user table. */
final class EditEntryAction extends LabelColumnBase {
	EditEntryAction(SettingsPanel3 editor, String title) {
		super(title);
	}

	protected String toText(Object element) {
		// A fixed mask whenever a hash is stored, so the text tells nothing about the password.
		return ((SettingsData) element).getHash().length() > 0 ? "********" : "";
	}
}
