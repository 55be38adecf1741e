package calmelio;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A task that checks files ({@link FileEntry}) and tells the handler about those it finds wrong;
 * the checkout dates of the files are taken from their CVS entries.
 */
abstract class FileCheckTask implements Task {
	private final CheckHandler handler;
	/**
	 * Dates from fetchDates keyed by FileEntry. A null value records a file without a date and
	 * still counts as fetched.
	 */
	private final Map dates = new HashMap();

	protected FileCheckTask(CheckHandler handler, CheckTarget target, CheckContext context,
			ActionContext2 window, Target fileTarget) {
		this.handler = (CheckHandler) Checks.requireNonNull(handler);
		Checks.requireNonNull(window);
	}

	public final boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		return perform(event, cancelFlag, tracker);
	}

	protected abstract boolean perform(Event event, CancelFlag cancelFlag, ProgressTracker tracker);

	/**
	 * Takes the checkout dates of the files from the file view, or reads their CVS/Entries files
	 * again.
	 *
	 * @return false if cancelled
	 */
	protected boolean fetchDates(List files, boolean refresh, ProgressTracker tracker, Event event,
			CancelFlag cancelFlag) {
		int done = 0;
		for (Iterator it = files.iterator(); it.hasNext();) {
			if (cancelFlag.isCancelled()) {
				return false;
			}
			FileEntry file = (FileEntry) it.next();
			// A refresh rereads CVS/Entries; otherwise the date the file view already holds is
			// used.
			dates.put(file, refresh ? readDate(file) : file.getTimestamp());
			// Goes from 1/n to 1.0 over n files. An empty list never sets progress.
			event.setProgress(++done / (double) files.size());
		}
		return true;
	}

	/**
	 * Whether every file was checked out at <code>start</code> or later and, with an end, not
	 * after <code>end</code>; the handler is told about each file that was not.
	 */
	protected boolean checkDates(List files, Date start, Date end, Event event) {
		boolean allInRange = true;
		for (Iterator it = files.iterator(); it.hasNext();) {
			FileEntry file = (FileEntry) it.next();
			// containsKey rather than a null test, so a fetched null date stays null and does not
			// fall back to the view's timestamp.
			Date date = dates.containsKey(file) ? (Date) dates.get(file) : file.getTimestamp();
			// start must not be null. A date equal to start or end counts as in range, and a file
			// without a date always fails.
			if (date == null || date.before(start) || (end != null && date.after(end))) {
				handler.onFailure(file, date == null ? "no checkout date" : "checked out " + date);
				allInRange = false;
			}
		}
		event.setProgress(1.0);
		return allInRange;
	}

	/** The date of the file's line in its CVS/Entries file, null if none. */
	private static Date readDate(FileEntry file) {
		File entries = new File(file.getFile().getParentFile(), "CVS/Entries");
		try {
			InputStream in = new FileInputStream(entries);
			try {
				EntryCollector2 lines = EntryCollector2.collect(in, new byte[4096]);
				for (int i = 0; i < lines.getEntryCount(); i++) {
					// The first entry with the file's name decides.
					if (lines.getEntry(i).getName().equals(file.getName())) {
						return lines.getEntry(i).getTimestamp();
					}
				}
			} finally {
				// Closed before the date is returned or the loop ends.
				in.close();
			}
		} catch (IOException e) {
			// no entries file: no date
		}
		return null;
	}
}
