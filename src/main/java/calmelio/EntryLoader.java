package calmelio;

/**
 * Keeps the directory a {@link CvsTreePanel} shows, with its session, and makes its entries be
 * read again on refresh.
 */
public final class EntryLoader {
	private final CvsTreePanel view;
	private final LoaderFactory factory;
	private CvsDirectory directory;
	private DisplaySession session;

	EntryLoader(CvsTreePanel view, LoaderFactory factory) {
		this.view = (CvsTreePanel) Checks.requireNonNull(view);
		this.factory = (LoaderFactory) Checks.requireNonNull(factory);
	}

	void load(CvsDirectory directory, DisplaySession session) {
		this.directory = (CvsDirectory) Checks.requireNonNull(directory);
		this.session = (DisplaySession) Checks.requireNonNull(session);
	}

	/** The entries of the directory are read again when next shown. */
	void refresh() {
		// There is nothing to clear before the first load or after save.
		if (directory != null) {
			directory.clearCache();
		}
	}

	/** Forgets the directory when the view is cleared. */
	void save() {
		// The view and factory stay; only the shown directory and its session are dropped.
		directory = null;
		session = null;
	}
}
