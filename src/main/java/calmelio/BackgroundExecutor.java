package calmelio;

import java.util.List;
import java.util.SortedSet;

/**
 * The application's background executor: runs each runnable on a thread of the pool and counts the
 * runnables not finished yet, so that {@link #flush()} can wait for them.
 */
public final class BackgroundExecutor implements TaskExecutor, MergeProgress {
	private static final Logger LOG = LogFactory.getLogger("sm.backgroundExecutor");

	private final String productId;
	private final MergeProgress pool;
	private int pending;

	public BackgroundExecutor(String productId, MergeProgress pool) {
		this.productId = (String) Checks.requireNonNull(productId);
		this.pool = (MergeProgress) Checks.requireNonNull(pool);
	}

	public void execute(final Runnable runnable) {
		Checks.requireNonNull(runnable);
		synchronized (this) {
			// Counted before the hand-off, so a flush called right after execute already waits for
			// this runnable.
			pending++;
		}
		pool.execute(new Runnable() {
			public void run() {
				try {
					runnable.run();
				} catch (RuntimeException e) {
					LOG.error(productId + ": background task " + runnable + " failed", e);
				} finally {
					finished();
				}
			}
		});
	}

	/**
	 * Waits until every runnable passed to {@link #execute(Runnable)} so far has finished.
	 */
	public synchronized void flush() {
		boolean interrupted = false;
		while (pending > 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				// An interrupt does not end the wait. The interrupt flag is set again once all
				// runnables have finished.
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}

	public synchronized boolean isBusy() {
		return pending > 0;
	}

	/**
	 * Adds the items to the sorted set on a thread of the pool; the set keeps them in its order.
	 * The selection is the step of the status model the items were taken for.
	 */
	public void sort(final List items, DiffSelection selection, final SortedSet sortedItems) {
		// The selection is only checked for null; it plays no part in the sorting.
		Checks.requireNonNull(selection);
		execute(new Runnable() {
			public void run() {
				// The set is locked during the add, since other threads may read it.
				synchronized (sortedItems) {
					sortedItems.addAll(items);
				}
			}
		});
	}

	private synchronized void finished() {
		pending--;
		// notifyAll wakes every waiting flush, and each one checks the count again.
		notifyAll();
	}
}
