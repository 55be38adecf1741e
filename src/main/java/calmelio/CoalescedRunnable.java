/*
 * Merges repeated run requests into one event-thread call: requestRun queues this runnable with
 * SwingUtilities.invokeLater only when no call is pending, and run clears that mark before calling
 * the worker's doRun.
 */
package calmelio;

import javax.swing.SwingUtilities;

final class CoalescedRunnable implements Runnable {
    private final Worker target;
    private boolean scheduled;

    private CoalescedRunnable(Worker target) {
        this.target = target;
    }

    /**
     * Synchronized, so requests from several threads leave at most one run queued at a time.
     */
    private synchronized void schedule() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        SwingUtilities.invokeLater(this);
    }

    public void run() {
        synchronized (this) {
            // Cleared before doRun rather than after, so a request made while doRun is working
            // queues another run.
            scheduled = false;
        }
        target.doRun();
    }

    CoalescedRunnable(Worker worker, AccessMarker token) {
        this(worker);
    }

    static void requestRun(CoalescedRunnable runnable) {
        runnable.schedule();
    }
}
