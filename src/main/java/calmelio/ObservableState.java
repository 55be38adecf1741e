package calmelio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Observable boolean state; registered listeners are notified when the state changes.
 */
public abstract class ObservableState extends Worker implements ObservableSubject {

    private final Collection listeners = new ArrayList();
    /**
     * Changes are reported through this notifier; fireChanged only schedules it and never calls
     * listeners directly.
     */
    private final CoalescedRunnable notifier = new CoalescedRunnable(this, null);

    private boolean active;

    protected ObservableState() {
        // nothing
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Adds a new listener and starts the driver.
     */
    public final void addAndStart(final StateDriver driver) {
        // The driver is registered as a listener before it is started.
        Checks.requireNonNull(driver);
        addListener((StateListener) driver);
        driver.start();
    }

    /**
     * Adds a listener tracking the given object and returns the object.
     */
    public Trackable track(final Trackable result) {
        addListener(new TrackingListener(this, result));
        return result;
    }

    /**
     * Adds a {@link StateListener}; the same listener must not be added twice.
     */
    public void addListener(final StateListener listener) {
        Checks.requireNonNull(listener);
        // Duplicates are rejected by equals, as ArrayList.contains uses it.
        Checks.check(!listeners.contains(listener));
        listeners.add(listener);
    }

    protected final void fireChanged() {
        CoalescedRunnable.requestRun(notifier);
    }

    /**
     * The scheduled notification; runs on the event thread.
     */
    protected void doRun() {
        notifyListeners();
    }

    /**
     * Notifies all listeners of the change.
     */
    protected void notifyListeners() {

        // Iterating a copy lets a listener add listeners during notification without a
        // ConcurrentModificationException.
        for (final Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
            final StateListener listener = (StateListener) it.next();
            listener.stateChanged();
        }
    }

    public void setActive(final boolean active) {
        // Must run on the event thread. Setting the current value again fires nothing.
        EdtUtil.assertEventThread();

        if (this.active == active) {
            return;
        }
        this.active = active;
        fireChanged();
    }
}
