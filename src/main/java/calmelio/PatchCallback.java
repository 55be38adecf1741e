package calmelio;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Writes the patch file of {@link PatchAction} once {@link CreatePatchTask} has checked out the
 * base revisions: per file the header of {@link UnifiedDiffWriter2}, then the hunks of
 * {@link UnifiedDiffWriter} with three lines of context.
 */
final class PatchCallback {
	final PatchAction owner;
	private final File file;
	private final Set entries;
	private final BranchRef directory;
	private final RepositoryRoot root;

	PatchCallback(PatchAction owner, File file, Set entries, BranchRef directory, RepositoryRoot root) {
		this.owner = owner;
		this.file = (File) Checks.requireNonNull(file);
		this.entries = (Set) Checks.requireNonNull(entries);
		this.directory = (BranchRef) Checks.requireNonNull(directory);
		this.root = (RepositoryRoot) Checks.requireNonNull(root);
	}

	/**
	 * Writes the patch of the entries, in path order.
	 *
	 * @param bases the checked out base revision by entry; an added file has none
	 */
	void write(Map bases) throws IOException {
		// The TreeMap sorts by relative path, which gives the file order of the patch.
		final Map byName = new TreeMap();
		final String prefix = PathFormatter.toKey(directory.getRootPath());
		for (Iterator it = entries.iterator(); it.hasNext();) {
			final FileEntry entry = (FileEntry) it.next();
			// Each entry path must start with the root key; e.g. key "mod/" and path
			// "mod/src/A.java" give "src/A.java".
			byName.put(entry.getPath().substring(prefix.length()), entry);
		}
		final Map options = new HashMap();
		// Three lines of context around each change.
		options.put("gutter", "3");
		final UnifiedDiffWriter hunks = new UnifiedDiffWriter(options);
		final Writer writer = new BufferedWriter(root.getStatus().createWriter(new FileOutputStream(file)));
		try {
			final UnifiedDiffWriter2 headers = new UnifiedDiffWriter2(writer, root.getDescriptor());
			for (Iterator it = byName.entrySet().iterator(); it.hasNext();) {
				final Map.Entry next = (Map.Entry) it.next();
				final FileEntry entry = (FileEntry) next.getValue();
				final File local = entry.getFile();
				// Without a recorded base revision, the entry's own revision goes into the header.
				final String revision = CreatePatchTask.getBaseRevision(entry);
				// A local file that no longer exists gets no timestamp label.
				headers.write(new FilePatch((String) next.getKey(),
						PatchAction.formatRevision(revision != null ? revision : entry.getRevision()),
						local.isFile() ? PatchAction.getDateFormat().format(new Date(local.lastModified())) : null,
						Collections.EMPTY_LIST, true));
				// An added file has no base in the map; open() then gives empty content, so every
				// line shows as added.
				final InputStream base = open((File) bases.get(entry));
				final InputStream changed = open(local);
				try {
					hunks.writeDiff(base, changed, getEncoding(), writer);
				} finally {
					// Both streams are closed even when writing the diff fails.
					base.close();
					changed.close();
				}
			}
		} finally {
			// Closing also flushes the BufferedWriter; without it the end of the patch would not
			// reach the file.
			writer.close();
		}
	}

	/** The file's content, nothing for a missing file. */
	private static InputStream open(File file) throws IOException {
		return file != null && file.isFile() ? (InputStream) new FileInputStream(file)
				: new ByteArrayInputStream(new byte[0]);
	}

	/** The encoding the writer of the repository root writes with. */
	private String getEncoding() {
		final TransportSettings transport = root.getSettings().getTransportSettings();
		// The configured encoding counts only with UTF-8 text transfer on; otherwise ISO-8859-1 is
		// used.
		return transport.isUtf8TextFileTransmission() && transport.getEncoding() != null
				? transport.getEncoding() : "ISO-8859-1";
	}
}
