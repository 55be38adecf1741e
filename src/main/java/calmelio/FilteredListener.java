package calmelio;

import java.util.Collection;

/** Listener that passes on only the entries whose id is allowed. */
public final class FilteredListener
    implements EntryListener {
    private final EntryListener delegate;
    private final Collection allowedIds;

    /**
     * Create an entry listener.
     * @param listener listener to use for callback.
     * @param allowedIds the list of allowed entry ids.
     * @return an entry listener instance.
     */
    public static EntryListener filter(EntryListener listener, Collection allowedIds) {
        // A null id collection means no filtering, so the listener itself is returned without a
        // wrapper.
        return (allowedIds != null) ? new FilteredListener(listener, allowedIds)
                                    : listener;
    }

    /**
     * Creates a listener which checks the entry id before passing the
     * entry to the listener.
     *
     * @param listener The target listener to invoke once an entry is considered
     * valid.
     * @param allowedIds the list of IDs for entries to pass on.
     */
    private FilteredListener(EntryListener listener, Collection allowedIds) {
        Checks.requireNonNull(listener);
        this.delegate = listener;
        this.allowedIds = (Collection) Checks.requireNonNull(allowedIds);
    }

    /** {@inheritDoc} */
    public void onEntry(CacheEntry2 entry, Event context) {
        // Entries whose id is not in the collection are dropped silently.
        if (!allowedIds.contains(entry.getId())) {
            return;
        }

        delegate.onEntry(entry, context);
    }

    /** {@inheritDoc} */
    public void onEnd() {
        // The end notice is always passed on, even if every entry was filtered out.
        delegate.onEnd();
    }
}
