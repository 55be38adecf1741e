package calmelio;

/**
 * Remembers the repository profile chosen last in a dialog (as the selected repository of the
 * profile list) and turns a selection of profiles into the profile.
 */
final class ItemStore {
	private final RepositoryList profiles;

	ItemStore(RepositoryList profiles) {
		this.profiles = (RepositoryList) Checks.requireNonNull(profiles);
	}

	void store(ItemSelection items) {
		Repository chosen = resolve(items);
		// Nothing is stored when none or several profiles are selected, so the last choice stays.
		if (chosen != null) {
			profiles.setSelectedRepository(chosen);
		}
	}

	/** The single chosen profile, or <b>null</b>. */
	Repository resolve(ItemSelection items) {
		// A null selection gives null too.
		return items != null ? (Repository) items.getSelectedItem() : null;
	}

	Repository getLast() {
		return profiles.getSelectedRepository();
	}
}
