package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

/**
 * Reports the progress of a request over its file set: the share of the set's files whose new
 * contents the server has sent, and completion when the request is answered.
 */
public final class UpdateFilter implements CvsResponseListener {
	private final ListenerTarget target;
	private final int fileCount;
	private int filesDone;

	/**
	 * @param target receives the progress
	 * @param files the files the request is about
	 */
	public UpdateFilter(ListenerTarget target, ListenerKey files) {
		ArgChecks.checkNotNull(target);
		ArgChecks.checkNotNull(files);
		this.target = target;
		// Counted once at construction, so files added to the set later do not change the total.
		this.fileCount = countFiles(files);
	}

	public void onMessage(CvsPathRoot root, String message, MessageLevel level) {
	}

	public void onFile(RepositoryPath absolutePath) {
	}

	public void onSessionStart(CvsPathRoot root) {
		target.report(0.0);
	}

	public void onFileStart(RepositoryPath path, CvsEntry entry) {
	}

	/** Consumes the file's content without storing it. */
	public void skipStream(CvsPathRoot root, int length, InputStream stream, FileProgress progress,
			FileSink sink) throws IOException {
		long left = length;
		while (left > 0) {
			// skip may return 0 before the end; a single read then tells the end of the stream
			// from a stall.
			long skipped = stream.skip(left);
			if (skipped <= 0) {
				if (stream.read() < 0) {
					throw new IOException("Unexpected end of file content.");
				}
				// The byte just read counts as skipped.
				skipped = 1;
			}
			left -= skipped;
		}
	}

	public void onStatus(CvsPathRoot root, boolean success) {
	}

	public void onComplete(CvsPathRoot root) {
		target.report(1.0);
	}

	public void onError(CvsPath absolutePath) {
	}

	public boolean shouldSkip(RepositoryPath path, PathFilterContext context) {
		return false;
	}

	public void onFilesCollected(Collection paths, CvsPathRoot root) {
	}

	public void onLine(CvsPathRoot root, String line) {
	}

	public void onFileEnd(RepositoryPath path, CvsEntry entry) {
		filesDone++;
		// Without a count, only the start and the end are reported, and there is no division by
		// zero.
		if (fileCount > 0) {
			// Capped at 1.0 in case more files end than were counted; for example, 3 of 4 reports
			// 0.75.
			target.report(Math.min(1.0, (double) filesDone / fileCount));
		}
	}

	private static int countFiles(ListenerKey files) {
		FileCounter counter = new FileCounter();
		try {
			files.writeTo(counter);
		} catch (IOException e) {
			// Without a count the progress is only reported at the start and the end.
			return 0;
		}
		return counter.count;
	}

	/** Counts the files of a file set. */
	private static final class FileCounter implements ArgumentWriter {
		int count;

		public void addDirectory(CvsPathRoot directory) {
		}

		public void addFile(RepositoryPath file, CvsEntry entry, boolean exists) {
			// Only files make up the total; directories are not counted.
			count++;
		}
	}
}
