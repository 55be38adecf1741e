package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The texts of the two sides of a compare, read from their files, and their changes. A file that
 * cannot be read is reported and shown as empty.
 */
public final class DiffSelections implements DiffState {
	private final List leftLines;
	private final List rightLines;
	private final List changes;

	/**
	 * @param owner where a file that cannot be read is reported
	 */
	public static DiffSelections create(File leftFile, File rightFile, String leftTitle, String rightTitle,
			DialogDisplayer owner) {
		final List left = read(leftFile, leftTitle, owner);
		final List right = read(rightFile, rightTitle, owner);
		List changes;
		try {
			// Both checked failures of the compare are rethrown unchecked, so create declares
			// none.
			changes = new BlockStructure(false).compute(left, right, false, false, new NoCancelSignal());
		} catch (CancelledException ex) {
			throw new ValidationException(ex);
		} catch (DiffException ex) {
			throw new ValidationException(ex);
		}
		return new DiffSelections(left, right, changes);
	}

	/**
	 * The lines of the file, without their line breaks.
	 */
	static List readLines(File file) throws IOException {
		final List lines = new ArrayList();
		// Reads with the platform's default charset; readLine drops "\n", "\r\n" and "\r" alike.
		final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	private static List read(File file, String title, DialogDisplayer owner) {
		if (file == null) {
			// No file and an unreadable file both give an empty, unmodifiable list.
			return Collections.EMPTY_LIST;
		}
		try {
			return readLines(file);
		} catch (IOException ex) {
			// The error is shown and the compare goes on with an empty side.
			Dialogs.showError(null, "File Compare", "Could not read " + title + " (" + file + "): "
					+ ex.getLocalizedMessage(), owner);
			return Collections.EMPTY_LIST;
		}
	}

	private DiffSelections(List leftLines, List rightLines, List changes) {
		this.leftLines = leftLines;
		this.rightLines = rightLines;
		this.changes = changes;
	}

	/**
	 * Whether both texts are equal.
	 */
	public boolean isEmpty() {
		return changes.isEmpty();
	}

	public List getChanges() {
		return changes;
	}

	public List getLeftOption() {
		return leftLines;
	}

	public List getRightOption() {
		return rightLines;
	}

	public int getStart() {
		// Left line of the first change, or 0 when the texts are equal.
		return changes.isEmpty() ? 0 : ((DiffHunk) changes.get(0)).getOldStart();
	}

	public int getEnd() {
		// Right line of the first change, not the end of a change; 0 when the texts are equal.
		return changes.isEmpty() ? 0 : ((DiffHunk) changes.get(0)).getNewStart();
	}
}
