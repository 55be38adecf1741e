package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Tells whether a file holds rlog (<code>cvs log</code>) output: its first line that is not
 * empty starts with <code>RCS file: </code>.
 */
final class RlogDetector {
	private final ReaderProvider readers;

	RlogDetector(ReaderProvider readers) {
		this.readers = (ReaderProvider) Checks.requireNonNull(readers);
	}

	/**
	 * Looks at most five lines; if all five are blank the file is not taken as rlog. A file that
	 * cannot be opened throws instead of returning false.
	 */
	boolean isRlog(File file) throws IOException {
		BufferedReader reader = new BufferedReader(readers.createReader(new FileInputStream(file)));
		try {
			for (int i = 0; i < 5; i++) {
				String line = reader.readLine();
				if (line == null) {
					return false;
				}
				if (line.trim().length() > 0) {
					return line.startsWith("RCS file: ");
				}
			}
			return false;
		}
		catch (IOException e) {
			// not text in the reader's encoding
			return false;
		}
		finally {
			reader.close();
		}
	}
}
