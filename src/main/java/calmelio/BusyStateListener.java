package calmelio;

/**
 * A method object which listens to state changes on the wrapped job
 * and properly changes the busy flag.
 */
class BusyStateListener implements TaskListener
{
    final RunnableManager owner;

    BusyStateListener(final RunnableManager _owner)
    {
        this.owner = _owner;
    }

    public void onIdle()
    {
        // The flag is tested and set without a lock, so the busy event fires once for each real
        // change from busy to idle.
        if (RunnableManager.isBusy(owner))
        {
            RunnableManager.setBusy(owner, false);
            RunnableManager.fireBusyChanged(owner, false);
        }
    }

    public void onBusy(final Runnable job)
    {
        // Only a change from idle to busy fires the event; repeated starts are ignored.
        if (!RunnableManager.isBusy(owner))
        {
            RunnableManager.setBusy(owner, true);
            RunnableManager.fireBusyChanged(owner, true);
        }
    }

    /**
     * Finishing a runnable does not clear the busy flag; only going idle does.
     */
    public void onFinished(final Runnable job)
    {
        // ignored
    }
}
