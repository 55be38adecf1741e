package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Reads the entries of one file of a cache directory. Each line is an entry: its path, the time
 * of the local file, the revision, the sticky tag, the size, whether it is executable and the
 * local file, separated by tabs.
 */
final class CacheFileReader {
	private final BufferedReader reader;
	private final Event event;

	CacheFileReader(File file, Event event) throws IOException {
		this.reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		this.event = event;
	}

	/** The next entry at or below the path, <b>null</b> after the last. */
	public CacheEntry2 readBelow(CacheKey pathPrefix) throws IOException {
		// Lines are consumed as read, so the next call continues after the entry returned here.
		for (String[] fields = next(); fields != null; fields = next()) {
			CacheKey key = CacheKey.of(fields[0]);
			if (isBelow(key, pathPrefix)) {
				return toEntry(key, fields);
			}
		}
		return null;
	}

	/** The latest time of the entries at or below the path, 0 for none. */
	public long latestTime(CacheKey pathPrefix) throws IOException {
		long time = 0;
		for (String[] fields = next(); fields != null; fields = next()) {
			if (isBelow(CacheKey.of(fields[0]), pathPrefix)) {
				// The time field must be a decimal long; otherwise parseLong throws
				// NumberFormatException.
				time = Math.max(time, Long.parseLong(fields[1]));
			}
		}
		return time;
	}

	/** Whether the key is the path or below it; every key is below the root. */
	static boolean isBelow(CacheKey key, CacheKey path) {
		// relativeTo alone does not take "/a" as below "/", hence the separate isRoot test.
		return path.isRoot() || key.relativeTo(path) != null;
	}

	public void close() throws IOException {
		reader.close();
	}

	/** The fields of the next entry line, <b>null</b> at the end. */
	private String[] next() throws IOException {
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			// Limit -1 keeps trailing empty fields, so an empty last field still gives 7; lines
			// with another count are skipped.
			String[] fields = line.split("\t", -1);
			if (fields.length == 7) {
				return fields;
			}
		}
		// Reaching the end of the file reports the read as complete.
		event.setProgress(1.0);
		return null;
	}

	private static CacheEntry2 toEntry(CacheKey key, String[] fields) {
		String revision = fields[2];
		// An empty sticky tag gives no symbolic names.
		Collection tags = fields[3].length() > 0
				? Collections.singletonList(new StringPair(fields[3], revision)) : Collections.EMPTY_LIST;
		Collection files = new ArrayList();
		files.add(new FileEntry2(key.getName(), fields[0], revision, Long.parseLong(fields[4]),
				"1".equals(fields[5])));
		return new CacheEntry2(fields[0], key, new File(fields[6]),
				Collections.singletonList(new RevisionTag(revision, false, false, null)), tags, files);
	}

	/** The line of a file's entry, <b>null</b> for a file CVS does not know. */
	static String lineOf(FileEntry file) {
		// Fields are written in the order the reader parses them, with a leading "/" on the path.
		if (file.getRevision() == null) {
			return null;
		}
		File local = file.getFile();
		String tag = file.getStickyTag();
		// A missing local file gives time 0 and size 0, as File reports them.
		return new StringBuffer("/").append(file.getPath()).append('\t').append(local.lastModified())
				.append('\t').append(file.getRevision()).append('\t').append(tag != null ? tag : "")
				.append('\t').append(local.length()).append('\t').append(local.canExecute() ? "1" : "0")
				.append('\t').append(local.getPath()).toString();
	}
}
