package calmelio;

import java.util.List;
import java.util.Map;

/**
 * Applies the result of a directory scan to the directory node; runs on the event dispatch
 * thread. Nodes without a counterpart are marked removed, unless they exist only remotely.
 */
final class ScanResultUpdate implements Runnable {

	private final FileSystemReloader owner;
	private final BranchRef directory;
	private final List directories;
	private final List files;
	private final Map deadFiles;
	private final Map deadDirectories;

	/**
	 * @param directories the scanned subdirectory nodes, sorted
	 * @param files the scanned file nodes, sorted
	 * @param deadFiles file nodes without a file or entry, by name
	 * @param deadDirectories directory nodes without a directory or entry, by name
	 */
	ScanResultUpdate(FileSystemReloader owner, BranchRef directory, List directories, List files,
			Map deadFiles, Map deadDirectories) {
		this.owner = owner;
		this.directory = directory;
		this.directories = directories;
		this.files = files;
		this.deadFiles = deadFiles;
		this.deadDirectories = deadDirectories;
	}

	public void run() {
		// These run before the lists are replaced, so whatever they leave in files and directories
		// is what the node takes over.
		owner.collectRemovedFiles(deadFiles, files);
		owner.collectRemovedDirectories(deadDirectories, directories);

		// Afterwards the node holds exactly these lists, in their sorted order; changing them in
		// place is why this runs on the event thread.
		directory.getFiles().clear();
		directory.getFiles().addAll(files);
		directory.getChildren().clear();
		directory.getChildren().addAll(directories);
	}
}
