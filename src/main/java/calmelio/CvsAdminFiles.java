package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The CVS administration directories of a working copy: each directory's <code>CVS/Entries</code>,
 * <code>CVS/Root</code>, <code>CVS/Repository</code>, <code>CVS/Entries.Static</code>,
 * <code>CVS/Tag</code> and <code>CVS/Template</code>, read and written as the server's responses
 * and the local commands ask for.
 */
public final class CvsAdminFiles implements AdminStore, FileInfoProvider, WorkingFiles, StickyTagStore {
	private final WorkingDir workingDir;
	private final String cvsRoot;

	/**
	 * @param workingDir the working copy
	 * @param cvsRoot the CVSROOT written to <code>CVS/Root</code>, e.g.
	 *        <code>:pserver:user@host:/repository</code>
	 */
	public CvsAdminFiles(WorkingDir workingDir, String cvsRoot) {
		ArgChecks.checkNotNull(workingDir);
		ArgChecks.checkNotNull((Object) cvsRoot);
		this.workingDir = workingDir;
		this.cvsRoot = cvsRoot;
	}

	public void writeEntry(RepositoryPath file, CvsEntry entry) throws IOException {
		List entries = readEntries(file.getParent());
		// Drops an earlier entry of the same file name so each file is listed once; a directory
		// entry of that name stays.
		removeNamed(entries, file.getName(), false);
		entries.add(entry);
		// The whole Entries file is rewritten from the list.
		entriesFile(file.getParent()).write(entries);
	}

	public void removeEntry(RepositoryPath file) throws IOException {
		List entries = readEntries(file.getParent());
		// Writes only if an entry was removed, so removing an absent entry leaves the file
		// untouched.
		if (removeNamed(entries, file.getName(), false)) {
			entriesFile(file.getParent()).write(entries);
		}
	}

	public void writeRoot(CvsPathRoot directory, String repositoryPath, CheckoutOptions options)
			throws IOException {
		File adminDir = adminDir(directory);
		if (!adminDir.isDirectory() && !adminDir.mkdirs()) {
			throw new IOException("Could not create " + adminDir.getAbsolutePath());
		}
		// Root and Repository are replaced every time; Entries is created only when missing, so
		// existing entries survive.
		writeText(new File(adminDir, "Root"), cvsRoot, null);
		writeText(new File(adminDir, "Repository"), repositoryPath, null);
		if (!new File(adminDir, "Entries").exists()) {
			// Entries exists before addEntry runs, so addEntry does not call writeRoot for this
			// directory again.
			entriesFile(directory).write(new ArrayList());
			// A new directory inside a CVS directory is registered there, so commands that walk
			// the working copy find it.
			if (directory.getPath().length() > 0
					&& new File(adminDir(directory.getParent()), "Entries").isFile()) {
				addEntry(directory);
			}
		}
	}

	public void setStaticDirectory(CvsPathRoot directory, boolean isStatic) throws IOException {
		File marker = new File(adminDir(directory), "Entries.Static");
		if (isStatic) {
			// An empty file is the marker.
			writeText(marker, null, null);
		} else {
			delete(marker);
		}
	}

	public void setStickyTag(CvsPathRoot directory, String tag) throws IOException {
		File tagFile = new File(adminDir(directory), "Tag");
		if (tag != null) {
			writeText(tagFile, tag, null);
		} else {
			// A null tag clears the sticky tag; a missing Tag file is fine.
			delete(tagFile);
		}
	}

	public void writeTemplate(CvsPathRoot directory, int size, InputStream content,
			FileProgress progress, FileSink sink) throws IOException {
		sink.writeTemplate(RepositoryPath.fromPath(PathFormatter.joinPath(directory.getPath(),
				"CVS/Template")), size, content, progress);
	}

	public void write(CvsPathRoot directory, String name, String charset) throws IOException {
		writeText(new File(adminDir(directory), "Repository"), name, charset);
	}

	public boolean contains(RepositoryPath file) {
		try {
			// Works on a fresh copy of the entries, so nothing is written; a read failure counts
			// as not contained.
			return removeNamed(readEntries(file.getParent()), file.getName(), false);
		} catch (IOException e) {
			return false;
		}
	}

	public void setEntry(RepositoryPath file, CvsEntry entry) {
		try {
			writeEntry(file, entry);
		} catch (IOException e) {
			// Turned unchecked because this method declares no IOException.
			throw new IllegalStateException("Could not write the entry of " + file + ": "
					+ e.getMessage());
		}
	}

	/**
	 * Registers a directory just added to the repository: makes it a CVS directory below the
	 * repository directory of its parent and adds its entry to the parent's Entries.
	 */
	public void addEntry(CvsPathRoot directory) throws IOException {
		CvsPathRoot parent = directory.getParent();
		// Null when the parent has no Repository file; the directory then only gets its entry, not
		// its own CVS directory.
		String parentRepository = readFirstLine(new File(adminDir(parent), "Repository"));
		if (parentRepository != null && !new File(adminDir(directory), "Entries").isFile()) {
			writeRoot(directory, PathFormatter.joinPath(parentRepository, directory.getName()), null);
		}
		List entries = readEntries(parent);
		// If the directory entry is already there, the list with it removed is dropped, not
		// written, so Entries stays as it was.
		if (!removeNamed(entries, directory.getName(), true)) {
			entries.add(CvsEntry.parseDirectory(directory.getName()));
			entriesFile(parent).write(entries);
		}
	}

	public FilePermissions2 getPermissions(RepositoryPath file) {
		try {
			return FilePermissions.getPermissions(workingDir.toFile(file));
		} catch (IOException e) {
			// A read failure gives the owner-read default instead of an exception.
			return FilePermissions2.DEFAULT_OWNER_READ;
		}
	}

	public long getLastModified(RepositoryPath file) {
		// 0 when the file does not exist.
		return workingDir.toFile(file).lastModified();
	}

	public File find(RepositoryPath path) {
		File file = workingDir.toFile(path);
		return file.exists() ? file : null;
	}

	public String getStickyTag(CvsPathRoot directory) {
		try {
			return readFirstLine(new File(adminDir(directory), "Tag"));
		} catch (IOException e) {
			return null;
		}
	}

	/** The first line of the file, or <code>null</code> when there is no such file. */
	private static String readFirstLine(File file) throws IOException {
		if (!file.isFile()) {
			return null;
		}
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			// Only the first line counts; an empty file gives null.
			return reader.readLine();
		} finally {
			reader.close();
		}
	}

	private File adminDir(CvsPathRoot directory) {
		return new File(workingDir.toFile(directory), "CVS");
	}

	private EntriesFile entriesFile(CvsPathRoot directory) {
		return new EntriesFile(workingDir.toFile(directory));
	}

	/** The entries of a directory; none when it has no Entries file yet. */
	private List readEntries(CvsPathRoot directory) throws IOException {
		List entries = new ArrayList();
		if (new File(adminDir(directory), "Entries").isFile()) {
			entries.addAll(entriesFile(directory).read());
		}
		return entries;
	}

	/** Removes the file (or directory) entry called <code>name</code>; tells whether there was one. */
	private static boolean removeNamed(Collection entries, String name, boolean directory) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			CvsEntry entry = (CvsEntry) it.next();
			// Both the kind and the name must match, so a file and a directory of the same name
			// are separate entries.
			if (entry.isDirectory() == directory && name.equals(entry.getName())) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	/** Writes <code>line</code> and a line end (nothing for null) as the file's only content. */
	private static void writeText(File file, String line, String charset) throws IOException {
		// Opening truncates, so the new line is the file's only content.
		OutputStream out = new FileOutputStream(file);
		try {
			if (line != null) {
				// Without a charset the platform default encoding is used.
				out.write((charset != null ? line.getBytes(charset) : line.getBytes()));
				out.write('\n');
			}
		} finally {
			out.close();
		}
	}

	private static void delete(File file) throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException("Could not delete " + file.getAbsolutePath());
		}
	}
}
