package calmelio;

/**
 * Updates the state of a directory node being reloaded; runs on the event dispatch thread.
 */
final class BranchUpdate implements Runnable {

	private final FileSystemReloader owner;
	private final BranchRef directory;

	BranchUpdate(FileSystemReloader owner, BranchRef directory) {
		this.owner = owner;
		this.directory = directory;
	}

	public void run() {
		// All of the updating is left to the owner, on whatever thread runs this.
		owner.updateNode(directory);
	}
}
