package calmelio;

/** The user name column of the User/Password Manager's user table. */
final class AddEntryAction extends LabelColumnBase {
	AddEntryAction(SettingsPanel3 editor, String title) {
		super(title);
	}

	/**
	 * Elements must be SettingsData rows; any other type fails the cast.
	 */
	protected String toText(Object element) {
		return ((SettingsData) element).getUserName();
	}
}
