package calmelio;

import java.util.Iterator;

/**
 * The profile names of a profiles dialog's list, for the duplicate-name check of the profile
 * being added or edited.
 */
final class ProfileListener implements ProfileList {
	private final EntryListDialog dialog;
	private final Repository excluded;

	/**
	 * @param excluded a profile whose own name does not count, or null
	 */
	ProfileListener(EntryListDialog dialog, Repository excluded) {
		this.dialog = (EntryListDialog) Checks.requireNonNull(dialog);
		this.excluded = excluded;
	}

	public boolean containsName(String name) {
		// Reads the dialog's current list on every call; nothing is cached.
		for (Iterator it = EntryListDialog.panelOf(dialog).getSelection().iterator(); it.hasNext();) {
			final Repository profile = (Repository) it.next();
			// The excluded profile is skipped by identity, so a profile being edited may keep its
			// own name.
			if (profile != excluded && Comparison.equal(profile.getName(), name)) {
				return true;
			}
		}
		return false;
	}
}
