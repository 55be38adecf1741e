package calmelio;

import java.io.File;
import java.io.IOException;

/**
 * Base of requests that send the state of working-copy files along with their arguments: for each
 * directory a <code>Directory</code> (and <code>Sticky</code>) request, for each file its
 * <code>Entry</code> and then <code>Modified</code>, <code>Unchanged</code> or
 * <code>Questionable</code>.
 */
public abstract class CommandBase {

	/**
	 * Sends the state of the files of <code>files</code> that <code>filter</code> accepts.
	 */
	protected final void writeEntries(ListenerKey files, FileFilter2 filter,
			RepositoryContext context, CvsWriter writer) throws IOException {
		files.writeTo(new FileStateWriter(this, filter, context, writer));
	}

	/**
	 * Sends the state of one file. Files the filter rejects are skipped, unknown local files are
	 * reported as questionable, known files go to
	 * {@link #processEntry(RepositoryPath, CvsEntry, RepositoryContext, CvsWriter)}.
	 */
	protected void visitFile(RepositoryPath file, CvsEntry entry, boolean exists,
			FileFilter2 filter, RepositoryContext context, CvsWriter writer) throws IOException {
		// Rejected files send nothing at all, not even Questionable.
		if (!filter.accept(file)) {
			return;
		}
		// Files without an entry are unknown to CVS; they are reported as Questionable only when
		// they exist locally.
		if (entry == null) {
			if (exists) {
				CvsProtocol.writeQuestionable(file, writer);
			}
			return;
		}
		processEntry(file, entry, context, writer);
	}

	/**
	 * Sends the entry of a known file, then its contents if it was changed locally or
	 * <code>Unchanged</code> if not. Nothing follows the entry of a removed or missing file.
	 */
	protected void processEntry(RepositoryPath file, CvsEntry entry, RepositoryContext context,
			CvsWriter writer) throws IOException {
		File local = context.getWorkingDir().toFile(file);
		// Added files always count as modified, since the repository has no revision of them yet.
		boolean modified = entry.isAdded() || isModified(local, entry);
		// The entry line is sent first, even for removed or missing files.
		CvsProtocol.writeEntryLine(entry, modified, writer);
		// Removed files and files absent locally get neither contents nor Unchanged.
		if (entry.isRemoved() || !local.isFile()) {
			return;
		}
		if (modified) {
			// Contents are sent with the binary flag and the permissions stored for the file.
			CvsProtocol.writeEntry(file, entry.isBinary(),
					context.getEntries().getPermissions(file), writer);
		} else {
			CvsProtocol.writeUnchanged(file, writer);
		}
	}

	/**
	 * Sends the <code>Directory</code> request of a directory, followed by <code>Sticky</code>
	 * when it has a sticky tag or date.
	 */
	protected void visitDirectory(CvsPathRoot directory, RepositoryContext context,
			CvsWriter writer) throws IOException {
		CvsProtocol.writeDirectory(directory, context.getRepository(), writer);
		String sticky = context.getStickyTags().getStickyTag(directory);
		// Sticky is only sent for directories with a tag or date, as one newline-terminated line.
		if (sticky != null) {
			writer.write("Sticky " + sticky + '\n');
		}
	}

	/**
	 * A file differs from its entry when the entry has no timestamp (e.g. after a merge) or the
	 * local modification time differs from it (CVS keeps whole seconds).
	 */
	private static boolean isModified(File local, CvsEntry entry) {
		// An entry without a timestamp always counts as modified, so the contents are sent.
		if (entry.getTimestamp() == null) {
			return true;
		}
		// Only whole seconds are compared: 5300 ms and 5900 ms both give 5 and count as unchanged.
		return entry.getTimestamp().getTime() / 1000 != local.lastModified() / 1000;
	}
}
