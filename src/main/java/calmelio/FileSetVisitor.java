package calmelio;

import java.io.IOException;

/**
 * Walks the directories and files of a file set once a command ran, reporting how far it got.
 */
final class FileSetVisitor {
	private FileSetVisitor() {
	}

	/** @return the number of directories and files of the set */
	static int visitAll(ListenerKey files, FileSet fileSet, final ListenerTarget progress) throws IOException {
		// A one-element array, because the anonymous writer can only change the contents of a
		// final variable.
		final int[] count = new int[1];
		files.writeTo(new ArgumentWriter() {
			public void addDirectory(CvsPathRoot directory) {
				count[0]++;
			}

			public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
				count[0]++;
			}
		});
		// Progress is reported as complete once the walk ends, not per entry.
		progress.report(1.0);
		return count[0];
	}
}
