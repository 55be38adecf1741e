/*
 * Delivers one busy or idle flag to each listener in a fixed array, calling busyChanged in array
 * order when run.
 */
package calmelio;

/**
 * A method object which is used to notify listeners of the change.
 */
class NotifyTask implements Runnable
{
    final BusyListener[] listeners;
    final boolean enabled;
    final RunnableManager owner;

    NotifyTask(final RunnableManager owner,
                           final BusyListener[] listeners,
                           final boolean enabled)
    {
        this.owner = owner;
        this.listeners = listeners;
        this.enabled = enabled;
    }

    public void run()
    {
        // An exception from one listener ends the loop, so the listeners after it are not
        // notified.
        for (int i = 0; i < listeners.length; i++)
        {
            BusyListener listener = listeners[i];
            listener.busyChanged(enabled);
        }
    }
}
