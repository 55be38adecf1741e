package calmelio;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

/**
 * Query|Transactions: reads the history of a working-copy directory since the start of the time
 * range (<code>history -x AMR -a -D</code>, {@link HistoryCollector}), then the logs of the files
 * it names, and groups their revisions into transactions ({@link RevisionTransactionCollector});
 * the transactions window shows them.
 */
final class TransactionsTask implements Task {
	/**
	 * One day in milliseconds (86,400,000); a relative range of 7 days goes back 604,800,000 ms,
	 * ignoring daylight-saving shifts.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final ActionContext2 context;
	private final BranchRef directory;
	private final TimeRangeSettings range;

	TransactionsTask(ActionContext2 context, BranchRef directory, TimeRangeSettings range) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
		this.directory = (BranchRef) Checks.requireNonNull(directory);
		this.range = (TimeRangeSettings) Checks.requireNonNull(range);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final String repositoryPath;
		try {
			repositoryPath = ItemLoader.readRepositoryPath(directory.getFile());
		} catch (IOException e) {
			// Without the repository path there is nothing to query, so the task shows an error
			// and ends.
			Dialogs.showError(null, "Transactions", e.getLocalizedMessage(), context.getDialogDisplayer());
			return false;
		}
		final Date start = range.isAbsolute() ? range.getTime()
				: new Date(System.currentTimeMillis() - range.getDays() * DAY);
		final ItemLoader loader = ItemLoader.create(directory, context.getPreferences(), context.getDialogDisplayer(),
				context.getRepositoryRoot(), context);
		final HistoryCollector history = new HistoryCollector(start.getTime());
		// The history starts from the same instant that the collector filters on.
		if (!new OperationExecutor(new HistoryCommand(CvsPathRoot.of(repositoryPath), formatDate(start), history),
				loader, context.getPreferences()).execute(event, cancelFlag, tracker)) {
			return false;
		}
		final List logs = new ArrayList();
		ValueListener listener = new ValueListener() {
			public void handle(Object value) {
				if (value instanceof FileLog) {
					logs.add(value);
				}
			}
		};
		// When the history names no revisions, rlog is skipped; logs stays empty and the window
		// opens with no transactions.
		if (!history.getRevisions().isEmpty()) {
			// Only logs read by this rlog reach the list; the finally block removes the listener
			// even on failure or cancel.
			loader.getArguments().addListener(listener);
			try {
				if (!new OperationExecutor(new RlogCommand(Collections.singleton(repositoryPath),
						Collections.singletonList(repositoryPath), true), loader, context.getPreferences()).execute(event,
						cancelFlag, tracker)) {
					return false;
				}
			} finally {
				loader.getArguments().removeListener(listener);
			}
		}
		final RevisionTransactionCollector collector = new RevisionTransactionCollector(start, range.getToTime(),
				loader, directory);
		// Only files that the history named are passed to the collector.
		collect(logs, history.getRevisions(), CacheKey.of(repositoryPath), collector);
		collector.finish();
		final List transactions = collector.getTransactions();
		// The window is built on the event dispatch thread, and not at all if the context was
		// disposed in the meantime.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (!context.isDisposed()) {
					context.getCompareFrames().create(new TransactionsWindow(transactions, directory, context));
				}
			}
		});
		return true;
	}

	/**
	 * Gives the collector the log of each file that the history names, keyed by its path below
	 * the directory.
	 */
	static void collect(List logs, Set changed, CacheKey directory, Collector collector) {
		for (Iterator it = logs.iterator(); it.hasNext();) {
			FileLog log = (FileLog) it.next();
			CacheKey key = CacheKey.of(log.getPath().getPath());
			// Both sides are CacheKeys, so matching goes by the key's equality, not by raw
			// strings.
			if (changed.contains(key)) {
				collector.collect(toEntry(log, key.relativeTo(directory)), null);
			}
		}
	}

	/**
	 * The log as the collector reads it: one record for each revision, its number as name, its
	 * author as path, its log message as the key that the files of a transaction share, its date
	 * as size and whether it is dead as the executable flag.
	 */
	static CacheEntry2 toEntry(FileLog log, CacheKey key) {
		List tags = new ArrayList();
		List files = new ArrayList();
		for (Iterator it = log.getRevisions().iterator(); it.hasNext();) {
			Revision2 revision = (Revision2) it.next();
			// The revision's state is stored in the executable flag, as the class comment
			// describes.
			boolean dead = revision.getState() == RevisionState.DEAD;
			tags.add(new RevisionTag(revision.getNumber(), false, dead, revision.getLog()));
			files.add(new FileEntry2(revision.getNumber(), revision.getAuthor(), revision.getLog(), revision.getDate(),
					dead));
		}
		List names = new ArrayList();
		for (Iterator it = log.getSymbolicNames().entrySet().iterator(); it.hasNext();) {
			Map.Entry name = (Map.Entry) it.next();
			names.add(new StringPair((String) name.getKey(), (String) name.getValue()));
		}
		return new CacheEntry2(key.getPath(), key, null, tags, names, files);
	}

	/** The date as <code>-D</code> takes it. */
	static String formatDate(Date date) {
		// Locale.US and UTC make the text independent of the machine's locale and time zone; the
		// 'UTC' suffix tells the server which zone is meant.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
