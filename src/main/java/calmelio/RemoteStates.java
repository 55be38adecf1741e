package calmelio;

/**
 * The remote state of the files of one checkout root, read with <code>cvs status</code> through
 * the root's loader and set on the file markers ({@link RowFilter}).
 */
final class RemoteStates {
	private final ItemLoader loader;
	private final CvsDirectory root;

	static RemoteStates create(ItemLoader loader, CvsDirectory root, UserSettings2 settings) {
		// The settings are checked but not kept.
		Checks.requireNonNull(settings);
		return new RemoteStates(loader, root);
	}

	private RemoteStates(ItemLoader loader, CvsDirectory root) {
		this.loader = (ItemLoader) Checks.requireNonNull(loader);
		this.root = (CvsDirectory) Checks.requireNonNull(root);
	}

	/**
	 * Runs the status of the loader's directory and all below it; the states it reports go to the
	 * markers.
	 *
	 * @return whether the server reported success
	 */
	boolean load(Event event, CancelFlag cancelFlag, ProgressTracker tracker, FileMarkers markers) {
		StatusMarkers states = new StatusMarkers(markers, loader.getDirectory());
		// Removed in finally, so a failed or canceled run leaves no listener on the loader.
		loader.getArguments().addListener(states);
		try {
			// The status starts at the loader's directory and covers everything below it.
			return loader.execute(StatusCommand.forFile(CvsPathRoot.DEFAULT), event, cancelFlag, tracker);
		} finally {
			loader.getArguments().removeListener(states);
		}
	}
}
