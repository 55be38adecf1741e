package calmelio;

/** Label column for the name of a repository profile. */
final class ProfileNameColumn extends LabelColumnBase {

	ProfileNameColumn(String title) {
		// The title is used as given; each row's text is its profile name.
		super(title);
	}

	/**
	 * Assumes every row element is a Repository; any other type fails with ClassCastException.
	 */
	protected String toText(Object element) {
		return ((Repository) element).getName();
	}
}
