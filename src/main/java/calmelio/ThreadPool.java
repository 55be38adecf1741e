/*
 * execute hands each runnable to an idle worker if there is one, otherwise to a newly created
 * worker, and marks that worker busy. threadFinished moves a worker from busy back to idle so a
 * later execute can reuse it. Both methods synchronize on the pool, which keeps the two sets
 * consistent. Workers are never discarded here, so the pool grows to the largest number of
 * runnables running at once, provided finished workers report through threadFinished.
 */
package calmelio;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
* This class implements a very basic thread pool.
*/
public final class
ThreadPool
implements MergeProgress
{
// ==============================================================================================
// CLASS DATA
// ==============================================================================================

private static final Logger LOG = LogFactory.getLogger ("q.threadPool");

// ==============================================================================================
// INSTANCE DATA
// ==============================================================================================

private final Set busyThreads = new HashSet();
private final Set idleThreads = new HashSet();

// ==============================================================================================
// METHODS
// ==============================================================================================

public synchronized void
execute(Runnable runnable) {

Checks.requireNonNull (runnable);

Iterator i = idleThreads.iterator ();

WorkerThread2 thread;

if (i.hasNext ()) {

thread = (WorkerThread2) i.next ();

// Removing through the iterator takes the worker out of the idle set before it is reused.
i.remove ();

LOG.debug("reusing thread " + thread);
} else {

thread = new WorkerThread2 (this);

LOG.debug("creating new thread " + thread);
}

LOG.debug("scheduling runnable " + runnable);

busyThreads.add(thread);

thread.submit (runnable);
}

// ==============================================================================================
// PACKAGE METHODS
// ==============================================================================================

synchronized void
threadFinished (WorkerThread2 thread, Runnable runnable) {

busyThreads.remove(thread);

idleThreads.add(thread);

LOG.debug("runnable " + runnable + " finished, thread " + thread + " is available again");
}
}
