package calmelio;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Executes Runnables in a background thread. The next Runnable is only started if the current
 * one is finished.
 */
public class TaskWorker {

    private static final Logger logger = LogFactory.getLogger("q.runnableQueue");

    private final List queue = new LinkedList();
    private final WorkerThread thread;
    private final TaskListener idleListener;
    private Runnable current;
    private boolean disposed;
    private int count;

    public TaskWorker() {
        this(null);
    }

    public TaskWorker(final TaskListener idleListener) {
        this(idleListener, "WorkerThread");
    }

    public TaskWorker(final TaskListener idleListener, final String threadName) {
        this.idleListener = idleListener;
        thread = new WorkerThread(threadName, this, idleListener);
        thread.start();
    }

    public boolean isIdle() {
        synchronized (this) {
            return current == null && queue.isEmpty();
        }
    }

    /**
     * Called by the worker thread. fetchNext throws unless finishCurrent cleared the previous
     * runnable.
     */
    final Runnable takeNext() {
        Runnable next;
        synchronized (this) {
            next = fetchNext();
        }
        // The idle listener runs outside the lock, so it can enqueue without deadlock.
        if (next == null) {
            if (idleListener != null) {
                idleListener.onIdle();
            }
            synchronized (this) {
                // The disposed flag is checked before waiting and after waking. Entries still queued
                // at dispose time are handed out first.
                next = fetchNext();
                while (next == null && !disposed) {
                    try {
                        wait();
                    } catch (final InterruptedException exception) {
                        throw new InternalException(exception);
                    }
                    if (disposed) {
                        return null;
                    }
                    next = fetchNext();
                }
                return next;
            }
        }
        return next;
    }

    public void enqueue(final Runnable runnable) {
        enqueue(runnable, false);
    }

    public void enqueue(final Runnable runnable, final boolean unique) {
        enqueue(runnable, unique, false);
    }

    /**
     * Adds a runnable to the queue.
     *
     * @param runnable   the runnable
     * @param unique     true if the runnable should not be added if an equal runnable is already queued
     * @param ignoreDispose true if the runnable should be ignored whenever the thread is already
     *                   disposed
     */
    public void enqueue(final Runnable runnable, final boolean unique, final boolean ignoreDispose) {
        Checks.requireNonNull(runnable);
        synchronized (this) {
            if (disposed) {
                if (ignoreDispose) {
                    return;
                }
                throw new InternalException("already disposed");
            }
            logger.debug("Adding runnable " + count + " " + runnable + ".");
            logger.debug(" Pending runnables:");
            final Iterator it = queue.iterator();
            while (it.hasNext()) {
                final Runnable pending = (Runnable) it.next();
                logger.debug("  " + pending);
            }
            // Uniqueness uses equals against pending entries only. The runnable that is currently
            // running is not checked.
            if (unique && queue.contains(runnable)) {
                logger.debug(" Ignoring runnable " + runnable);
                return;
            }
            queue.add(runnable);
            // Wakes the worker if it is waiting in takeNext.
            notifyAll();
        }
    }

    /**
     * Waits until the queue is empty and no runnable is running, or the worker is disposed.
     */
    public void waitForCompletion() {
        synchronized (this) {
            while (!disposed && (current != null || !queue.isEmpty())) {
                try {
                    // finishCurrent does not notify, so the state is checked again periodically.
                    wait(100);
                } catch (final InterruptedException exception) {
                    throw new InternalException(exception);
                }
            }
        }
    }

    public void dispose() {
        synchronized (this) {
            this.disposed = true;
            notifyAll();
        }
    }

    final void finishCurrent() {
        synchronized (this) {
            current = null;
            // count counts finished runnables. It is used only in log output.
            count++;
        }
    }

    private Runnable fetchNext() {
        if (current != null) {
            throw new InternalException("method must only be called when no runnable is executed");
        }
        if (queue.isEmpty()) {
            logger.debug("no pending runnables");
            return null;
        }
        current = (Runnable) queue.remove(0);
        logger.debug("fetched next runnable " + current);
        return current;
    }
}
