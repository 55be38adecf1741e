package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the import dialog's list: the repository profiles of the application, and the one
 * chosen last time.
 */
final class FileListHandler {
	private final FileOperationPanel owner;
	private final AppFrame application;
	private final RepositoryList profiles;

	FileListHandler(FileOperationPanel owner, AppFrame application, Session session, RepositoryList profiles) {
		this.owner = (FileOperationPanel) Checks.requireNonNull(owner);
		this.application = (AppFrame) Checks.requireNonNull(application);
		this.profiles = (RepositoryList) Checks.requireNonNull(profiles);
	}

	/** The profiles ({@link Repository}), in list order. */
	List getRows() {
		// The result is a copy. Later changes to the profiles do not affect it, and the caller may
		// change it freely.
		return new ArrayList(profiles.getRepositories());
	}

	/** The profile chosen last time, or <b>null</b>. */
	Repository getLastChosen() {
		// The last choice comes from the application's item store and need not be one of the rows.
		return application.getItemStore().getLast();
	}

	/** The chosen profile becomes the dialog's. */
	void select(ItemSelection items) {
		owner.setSelectedItems(items);
	}
}
