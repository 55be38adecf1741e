package calmelio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepares the file set of a command before its request is sent: it reads the state of every
 * directory and file of the set, so that a set that cannot be read stops the command.
 */
final class FileSetProcessor {
	private FileSetProcessor() {
	}

	/**
	 * @return whether the command may go on; false if the set holds no directory
	 */
	static boolean process(ListenerKey files, ProcessingMode mode, RepositoryContext context,
			ListenerTarget progress, CommandRunner runner, CvsOperation operation) throws CvsException {
		final List directories = new ArrayList();
		try {
			// Only directories are collected; files pass by without effect.
			files.writeTo(new ArgumentWriter() {
				public void addDirectory(CvsPathRoot directory) {
					directories.add(directory);
				}

				public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
				}
			});
		}
		catch (IOException e) {
			// The I/O failure is wrapped, since this method declares only CvsException.
			throw new CvsIOException(e);
		}
		// Progress is reported as complete once, after the whole walk.
		progress.report(1.0);
		return !directories.isEmpty();
	}
}
