package calmelio;

/** The description column of the User/Password Manager's user table. */
final class RemoveEntryAction extends LabelColumnBase {
	RemoveEntryAction(SettingsPanel3 editor, String title) {
		// The editor is not used by this column.
		super(title);
	}

	protected String toText(Object element) {
		// Elements must be SettingsData.
		return ((SettingsData) element).getDescription();
	}
}
