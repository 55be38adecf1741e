package calmelio;

/**
 * A method object which listens to state changes on the wrapped job
 * and properly changes the busy flag.
 */
class BusyStateListener implements JobListener
{
    final RunnableManager owner;

    BusyStateListener(final RunnableManager _owner)
    {
        this.owner = _owner;
    }

    public void onPause()
    {
        // The flag is tested and set without a lock, so the busy event fires once for each real
        // change from busy to idle.
        if (RunnableManager.isBusy(owner))
        {
            RunnableManager.setBusy(owner, false);
            RunnableManager.fireBusyChanged(owner, false);
        }
    }

    public void onResume(final Runnable job)
    {
        // Only a change from idle to busy fires the event; repeated resumes are ignored.
        if (!RunnableManager.isBusy(owner))
        {
            RunnableManager.setBusy(owner, true);
            RunnableManager.fireBusyChanged(owner, true);
        }
    }

    /**
     * Stopping does not clear the busy flag; only a pause does.
     */
    public void onStop(final Runnable job)
    {
        // ignored
    }
}
