package calmelio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The CVS/Entries file of one working-copy directory: one line per file
 * (<code>/name/revision/timestamp/options/tagdate</code>) or subdirectory (<code>D/name////</code>).
 */
public final class EntriesFile {
	private final File file;
	private PatchOptions lineEnds;

	/**
	 * @param directory the working-copy directory (the one that contains the CVS directory)
	 */
	public EntriesFile(File directory) {
		ArgChecks.checkNotNull(directory);
		// Only the path is built here; the file is opened by read or write.
		this.file = new File(new File(directory, "CVS"), "Entries");
	}

	/** Sets the line-end style used when the file is written; the default is "\n". */
	public void setFilter(PatchOptions lineEnds) {
		this.lineEnds = lineEnds;
	}

	/**
	 * Reads all entries. A line that is only "D" (no subdirectories) and empty lines are skipped.
	 *
	 * @return the {@link CvsEntry}s in file order
	 * @throws java.io.FileNotFoundException if the directory has no Entries file
	 */
	public Collection read() throws IOException {
		List entries = new ArrayList();
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// A lone "D" marks a directory without subdirectories and carries no entry.
				if (line.length() == 0 || line.equals("D")) {
					continue;
				}
				entries.add(CvsEntry.parseEntryLine(line));
			}
		} finally {
			reader.close();
		}
		return entries;
	}

	/**
	 * Replaces the file with the given {@link CvsEntry}s. The file is written to a temporary file
	 * first, so a failure leaves the old file in place.
	 */
	public void write(Collection entries) throws IOException {
		// The temporary file sits next to Entries, so the rename stays within one directory.
		File temp = new File(file.getParentFile(), "Entries.Backup");
		Writer writer = new BufferedWriter(new FileWriter(temp));
		try {
			for (Iterator it = entries.iterator(); it.hasNext();) {
				writer.write(it.next().toString());
				// Every entry, the last one included, ends with the chosen line end, or '\n' when
				// none is set.
				if (lineEnds != null) {
					lineEnds.writeEol(writer);
				} else {
					writer.write('\n');
				}
			}
		} finally {
			writer.close();
		}
		// Deleted first because renameTo may not replace an existing file on every platform.
		if (file.exists() && !file.delete()) {
			throw new IOException("Could not replace " + file.getAbsolutePath());
		}
		// If the rename fails, the new content stays in Entries.Backup.
		if (!temp.renameTo(file)) {
			throw new IOException("Could not rename " + temp.getAbsolutePath() + " to "
					+ file.getName());
		}
	}
}
