/*
 * Queues ActionRequest objects on a TaskWorker, wrapping each one in a RunnableTask bound to the
 * host progress listener. The worker reports busy-state changes through a BusyStateListener on
 * this manager. That listener uses the static helpers to read and set the running flag and to fire
 * notifications. Busy listeners are registered through the ListenerRegistrar returned by
 * getAction, and notifications are delivered through EdtUtil.run.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A runner for {@link ActionRequest ActionRequest} objects.
 *
 */
public final class RunnableManager implements TaskQueue
{
    private static final Logger LOG
            = LogFactory.getLogger("sm.runnableManager");
    private final BusyListenerRegistry runnableAction;
    private final TaskWorker queue;
    private final TaskExecutor executor;
    private final Collection listeners = new ArrayList<>();
    private final ProgressListener host;
    /**
     * Read and written only through the static helpers; isRunning does not use it and asks the
     * queue instead.
     */
    private boolean running;

    /**
     * Create a new RunnableManager for the given host.
     *
     * @param hr the host for the runnables
     */
    public RunnableManager(ProgressListener hr)
    {
        super();
        host = (ProgressListener) Checks.requireNonNull(hr);
        queue = new TaskWorker(new BusyStateListener(this));
        executor = new QueueExecutor(queue);
        runnableAction = new ListenerRegistrar(this);
    }

    public BusyListenerRegistry getAction()
    {
        return runnableAction;
    }

    public boolean isRunning()
    {
        return !queue.isIdle();
    }

    public TaskExecutor getExecutor()
    {
        return executor;
    }

    /** This manager queues the requests submitted to it. */
    public TaskQueue getTaskQueue()
    {
        return this;
    }

    /**
     * Wait for the completion of the queued runnables.
     */
    public void waitForCompletion()
    {
        queue.waitForCompletion();
    }

    /**
     * Add a runnable to this manager.
     */
    public void submit(ActionRequest runnable)
    {
        Checks.requireNonNull(runnable);
        LOG.debug("Adding runnable " + runnable);
        // Each request gets its own RunnableTask carrying the host.
        queue.enqueue(new RunnableTask(runnable,
                                                    host), true, true);
        LOG.debug("Added runnable " + runnable);
    }

    private void fireRunnables(boolean newValue)
    {
        BusyListener[] listenerArray;
        // The listener collection is copied under its own lock, so additions or removals during
        // delivery do not affect this round.
        synchronized (listeners)
        {
            listenerArray = new BusyListener[listeners.size()];
            listeners.toArray(listenerArray);
        }
        // Delivery goes through EdtUtil.run, which receives the snapshot and the new value.
        EdtUtil.run(new NotifyTask(this, listenerArray,
                            newValue));
    }

    static boolean isBusy(RunnableManager r)
    {
        return r.running;
    }

    static void fireBusyChanged(RunnableManager r, boolean newValue)
    {
        r.fireRunnables(newValue);
    }

    /**
     * Returns the value it stored, so a caller can set the flag and test it in one expression.
     */
    static boolean setBusy(RunnableManager r, boolean newValue)
    {
        r.running = newValue;
        return newValue;
    }

    static Collection getListeners(RunnableManager r)
    {
        // Returns the live collection; fireRunnables synchronizes on this same object while
        // copying it.
        return r.listeners;
    }

}
