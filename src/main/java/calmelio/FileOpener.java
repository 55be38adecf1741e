package calmelio;

/**
 * Opens the log window of a file: reads its log in the background of the main window.
 */
final class FileOpener {
	private FileOpener() {
	}

	/**
	 * @param root the file, which the main window has
	 * @param name the name of the file
	 */
	static void open(WorkingRoot root, String name, Target target) {
		// The log task runs through the root's request on the given target.
		target.execute(root.createRequest(new LogTask(root.getContext(), root.getFile())));
	}
}
