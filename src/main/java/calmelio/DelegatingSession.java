package calmelio;

/**
 * Delegates all calls to another {@link SessionServices}.
 */
public class DelegatingSession implements SessionServices {

    /** The real implementation. */
    private final SessionServices delegate;

    /**
     * Creates a delegating session.
     */
    public DelegatingSession(final SessionServices delegate) {
        // The delegate must not be null; every method forwards to it without further checks.
        ArgChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /** @see SessionServices#getConnectionService() */
    public ConnectionService getConnectionService() {
        return delegate.getConnectionService();
    }

    /** @see SessionServices#getFileService() */
    public FileService getFileService() {
        return delegate.getFileService();
    }

    /** @see SessionServices#getEntryService() */
    public EntryService getEntryService() {
        return delegate.getEntryService();
    }

    /** @see SessionServices#getHistoryService() */
    public HistoryService getHistoryService() {
        return delegate.getHistoryService();
    }

    /** @see SessionServices#getConfigService() */
    public ConfigService getConfigService() {
        return delegate.getConfigService();
    }

    /** @see SessionServices#getViewService() */
    public ViewService getViewService() {
        return delegate.getViewService();
    }

    /** @see SessionServices#getEventService() */
    public EventService getEventService() {
        return delegate.getEventService();
    }

    /** @see SessionServices#getModelService() */
    public ModelService getModelService() {
        return delegate.getModelService();
    }

    /** @see SessionServices#isActive() */
    public boolean isActive() {
        return delegate.isActive();
    }

    /** @see SessionServices#getName() */
    public String getName() {
        return delegate.getName();
    }
}
