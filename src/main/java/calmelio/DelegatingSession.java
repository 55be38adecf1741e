package calmelio;

/**
 * Delegates all calls to another {@link RepositoryContext}.
 */
public class DelegatingSession implements RepositoryContext {

    /** The real implementation. */
    private final RepositoryContext delegate;

    /**
     * Creates a delegating session.
     */
    public DelegatingSession(final RepositoryContext delegate) {
        // The delegate must not be null; every method forwards to it without further checks.
        ArgChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    /** @see RepositoryContext#getConnectionService() */
    public ConnectionService getConnectionService() {
        return delegate.getConnectionService();
    }

    /** @see RepositoryContext#getFileService() */
    public FileService getFileService() {
        return delegate.getFileService();
    }

    /** @see RepositoryContext#getEntryService() */
    public EntryService getEntryService() {
        return delegate.getEntryService();
    }

    /** @see RepositoryContext#getHistoryService() */
    public HistoryService getHistoryService() {
        return delegate.getHistoryService();
    }

    /** @see RepositoryContext#getConfigService() */
    public ConfigService getConfigService() {
        return delegate.getConfigService();
    }

    /** @see RepositoryContext#getViewService() */
    public ViewService getViewService() {
        return delegate.getViewService();
    }

    /** @see RepositoryContext#getEventService() */
    public EventService getEventService() {
        return delegate.getEventService();
    }

    /** @see RepositoryContext#getModelService() */
    public ModelService getModelService() {
        return delegate.getModelService();
    }

    /** @see RepositoryContext#isActive() */
    public boolean isActive() {
        return delegate.isActive();
    }

    /** @see RepositoryContext#getName() */
    public String getName() {
        return delegate.getName();
    }
}
