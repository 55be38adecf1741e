/*
 * Applies a CVS server's responses to a working copy. Each callback resolves the directory and
 * file name to a repository path. Working files are changed through the FileSink, entries and
 * directory data are written through the AdminStore, and the ExecutionContext is told of each
 * change. setStickyTag and setDate leave state for later calls: the parsed permissions apply to
 * every following updateFile, while the date is used by the next stored file only. finish and
 * addDirectoryTree report completion to the listener.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public final class FileEventHandler implements ResponseHandler {
	private final PathResolver repository;
	private final FileInfoProvider entries;
	private final FileSink revisionSource;
	private final WorkingFiles fileSystem;
	private final AdminStore clientCache;
	private final CheckoutOptions options;
	private final ExecutionContext listener;
	private FilePermissions2 stickyTag;
	private Date pendingDate;

	public static ResponseHandler create(RepositoryContext context, ExecutionContext argHandler) {
		return new FileEventHandler(context, argHandler);
	}

	private FileEventHandler(RepositoryContext context, ExecutionContext argHandler) {
		// Both arguments are checked before any of the context's parts are read.
		ArgChecks.checkNotNull(context);
		ArgChecks.checkNotNull(argHandler);

		this.repository = context.getRepository();
		this.entries = context.getEntries();
		this.revisionSource = context.getFileSink();
		this.fileSystem = context.getFileSystem();
		this.clientCache = context.getClientCache();
		this.options = context.getOptions();

		this.listener = argHandler;
	}

	/**
	 * The listener gets three flag combinations: true/false for added files, false/false for
	 * removed files and false/true for directories.
	 */
	public void addFile(String path) {
		this.listener.addMessage(path, true, false);
	}

	public void removeFile(String path) {
		this.listener.addMessage(path, false, false);
	}

	public void addDirectory(String path) {
		this.listener.addMessage(path, false, true);
	}

	/**
	 * Added or removed entries get a dummy timestamp. Other entries take the working file's
	 * last-modified time, read after the permissions have been applied.
	 */
	public void updateFile(String dir, String fileName, String entryLine) throws IOException {
		RepositoryPath rFile = this.repository.getFile(dir, fileName);
		CvsEntry entry = CvsEntry.parseEntryLine(entryLine);
		if ((entry.isAdded()) || (entry.isRemoved())) {
			entry.setDummyTimestamp();
		} else {
			if (this.stickyTag != null) {
				this.revisionSource.setPermissions(rFile, this.stickyTag);
			}

			entry.setRawTimestamp(describeRevision(rFile, this.revisionSource));
		}
		this.clientCache.writeEntry(rFile, entry);
		this.listener.entryChanged(rFile, entry);
	}

	/**
	 * Unlike updateFile, this always uses a dummy timestamp and does not notify the listener.
	 */
	public void recordFile(String dir, String fileName, String entryLine) throws IOException {
		RepositoryPath rFile = this.repository.getFile(dir, fileName);
		CvsEntry entry = CvsEntry.parseEntryLine(entryLine);
		entry.setDummyTimestamp();

		this.clientCache.writeEntry(rFile, entry);
	}

	/**
	 * The directory's CVS data is written first, so the static flag can be set even for a new
	 * directory.
	 */
	public void markAdded(String dir, String version) throws IOException {
		CvsPathRoot root = this.repository.getDirectory(dir);
		this.clientCache.writeRoot(root, this.repository.toRepositoryPath(version), this.options);
		this.clientCache.setStaticDirectory(root, true);
		this.listener.staticChanged(root, true);
	}

	public void markRemoved(String dir, String version) throws IOException {
		CvsPathRoot root = this.repository.getDirectory(dir);
		this.clientCache.writeRoot(root, this.repository.toRepositoryPath(version), this.options);
		this.clientCache.setStaticDirectory(root, false);
		this.listener.staticChanged(root, false);
	}

	public void setTag(String dir, String branch, String rev) throws IOException {
		CvsPathRoot root = this.repository.getDirectory(dir);
		// As for Clear-sticky: the directory may be new, so its CVS files are written first.
		this.clientCache.writeRoot(root, this.repository.toRepositoryPath(branch), this.options);
		this.clientCache.setStickyTag(root, rev);
	}

	/**
	 * Writes the directory data and then clears its sticky tag by passing null.
	 */
	public void markDeleted(String dir, String rev) throws IOException {
		CvsPathRoot root = this.repository.getDirectory(dir);
		this.clientCache.writeRoot(root, this.repository.toRepositoryPath(rev), this.options);
		this.clientCache.setStickyTag(root, null);
	}

	public void mapFile(String root, String version) {
		this.repository.getFile(root, version);
	}

	/**
	 * Deletes the working file and then its entry, without notifying the listener.
	 */
	public void deleteFile(String targetName, String sourceName) throws IOException {
		RepositoryPath source = this.repository.getFile(targetName, sourceName);
		this.revisionSource.delete(source);
		this.clientCache.removeEntry(source);
	}

	public void forgetFile(String dir, String fileName) throws IOException {
		RepositoryPath rFile = this.repository.getFile(dir, fileName);

		this.clientCache.removeEntry(rFile);
		// A null entry tells the listener that the file no longer has an entry.
		this.listener.entryChanged(rFile, null);
	}

	public void setProperty(String dir, String name, String value) throws IOException {
		RepositoryPath objectId = this.repository.getFile(dir, name);

		this.revisionSource.copyFile(objectId, value);
	}

	/**
	 * Holds the date only until the next storeFile, which takes it and clears it.
	 */
	public void setDate(Date date) {
		this.pendingDate = date;
	}

	/**
	 * Stays in effect for every later updateFile until replaced.
	 */
	public void setStickyTag(String tag) {
		this.stickyTag = FilePermissions2.parse(tag);
	}

	public void addFileRevision(String dir, String index, int size, ResponseData source) throws IOException {
		CvsPathRoot root = this.repository.getDirectory(dir);

		this.clientCache.writeTemplate(root, size, source.getInputStream(), source.getCharset(), this.revisionSource);
	}

	public void removeDirectory(String path) {
		this.listener.addText(path);
	}

	public void addNewFile(String dir, String fileName, String entryLine, String filePermissions, int size,
			ResponseData source) throws IOException {
		storeFile(dir, fileName, entryLine, FilePermissions2.parse(filePermissions), size, source, false);
	}

	public void replaceFile(String dir, String fileName, String entryLine, String filePermissions, int size,
			ResponseData source) throws IOException {
		storeFile(dir, fileName, entryLine, FilePermissions2.parse(filePermissions), size, source, true);
	}

	public void ignoreOutput(String arg) {
	}

	/**
	 * Reports completion with false; addDirectoryTree reports it with true.
	 */
	public void finish() {
		this.listener.complete(false);
	}

	public void addDirectoryTree(String path) {
		this.listener.addMessage(path, true, false);
		this.listener.complete(true);
	}

	/**
	 * addNewFile calls this with isMergeFile false and replaceFile with true, which changes only
	 * the timestamp text.
	 */
	private void storeFile(String dir, String repositoryFile, String entryLine, FilePermissions2 filePermissions,
			int size, ResponseData source, boolean isMergeFile) throws IOException {
		// Splits the repository path at the last slash. "mod/sub/a.c" gives "a.c" and "mod/sub". A
		// path without a slash gives the whole string and an empty directory, because Math.max
		// keeps the end index at 0.
		int slash = repositoryFile.lastIndexOf('/');
		String fileName = repositoryFile.substring(slash + 1);
		String repositoryDirectory = repositoryFile.substring(0, Math.max(slash, 0));
		RepositoryPath rFile = this.repository.getFile(dir, fileName);
		CvsEntry entry = CvsEntry.parseEntryLine(entryLine);
		// Taken before writing, so a date set by setDate applies to this file only, even if
		// writing fails.
		Date date = takeDate();

		// keep a ".#" copy of the existing file before it is overwritten
		if ((this.entries.contains(rFile)) && (this.fileSystem.find(rFile) == null)) {
			this.revisionSource.copyFile(rFile,
					new StringBuffer().append(".#").append(rFile.getName()).toString());
		}

		InputStream change = source.getInputStream();
		// Text content is written with the response's charset; binary content is written without
		// one.
		if (entry.isBinary()) {
			this.revisionSource.writeBinary(rFile, size, change, date);
		} else {
			this.revisionSource.writeText(rFile, size, change, date, source.getCharset());
		}

		this.revisionSource.setPermissions(rFile, filePermissions);
		// Runs after the write and the permission change, because timestamps are read from the
		// file's last-modified time.
		applyResult(rFile, entry, isMergeFile, this.revisionSource);
		this.clientCache.writeRoot(rFile.getParent(), this.repository.toRepositoryPath(repositoryDirectory),
				this.options);
		this.clientCache.writeEntry(rFile, entry);
		this.listener.entryChanged(rFile, entry);
	}

	private Date takeDate() {
		Date result = this.pendingDate;
		this.pendingDate = null;
		return result;
	}

	/**
	 * An added entry gets a dummy timestamp. An entry with the plus flag but no equals flag keeps
	 * the timestamp from its entry line. Any other entry gets a computed one, marked as a merge
	 * result when update is true.
	 */
	private static void applyResult(RepositoryPath rFile, CvsEntry entry, boolean update, FileSink history) {
		String newTs;
		if (entry.isAdded()) {
			entry.setDummyTimestamp();
		} else {
			if (entry.hasPlusFlag()) {
				if (entry.hasEqualsFlag()) {
					newTs = describeResult(rFile, true, update, history);
				} else {
					newTs = entry.getRawTimestamp();
				}
			} else {
				newTs = describeResult(rFile, false, update, history);
			}

			entry.setRawTimestamp(newTs);
		}
	}

	private static String describeResult(RepositoryPath path, boolean hasMergeRev, boolean update,
			FileSink revisionSource) {
		// For a replaced file whose entry has both flags, this gives "Result of merge+" followed
		// by the date. Without the equals flag the result is "Result of merge", and new files get
		// just the date.
		if (update) {
			if (hasMergeRev) {
				return new StringBuffer().append("Result of merge+")
						.append(describeRevision(path, revisionSource)).toString();
			}
			return "Result of merge";
		}

		return describeRevision(path, revisionSource);
	}

	/**
	 * The file's last-modified milliseconds are formatted with CvsEntry.formatDate.
	 */
	private static String describeRevision(RepositoryPath path, FileSink revisionSource) {
		long dateMillis = revisionSource.lastModified(path);
		return CvsEntry.formatDate(new Date(dateMillis));
	}
}
