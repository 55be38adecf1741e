/*
 * Adds and removes busy listeners in the owning RunnableManager's listener collection, and rejects
 * null listeners through Checks before touching it.
 */
package calmelio;

/**
 * Registers busy listeners at the owning manager.
 */
class ListenerRegistrar implements BusyListenerRegistry
{
    final RunnableManager owner;

    ListenerRegistrar(final RunnableManager _owner)
    {
        this.owner = _owner;
    }

    public void addListener(final BusyListener listener)
    {
        Checks.requireNonNull(listener);
        // Locks on the collection itself, so changes here are serialized with any other code that
        // synchronizes on that same object.
        synchronized(RunnableManager.getListeners(owner))
        {
            RunnableManager.getListeners(owner).add(listener);
        }
    }

    public void removeListener(final BusyListener listener)
    {
        Checks.requireNonNull(listener);
        synchronized(RunnableManager.getListeners(owner))
        {
            RunnableManager.getListeners(owner).remove(listener);
        }
    }
}
