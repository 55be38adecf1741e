package calmelio;

/**
 * Provides the action of checking out a module.
 */
final class CheckoutTask implements ActionRequest {

    /** The module to update. */
    private final BranchRef module;

    /** Whether to update the cache. */
    private final boolean updateCache;

    /** Whether the changes are inversed. */
    private final boolean reverse;

    /** Context to use. */
    private final ActionContext2 context;

    /** Context for command execution. */
    private final CommandEnvironment executionContext;

    /** Action to be executed after checkout. */
    private final Runnable onComplete;

    /** CVS operation related options. */
    private final CheckoutOptions options;

    /** For retrieving the repository root. */
    private final UserSettings2 connectionFactory;

    /**
     * Creates a new <code>CheckoutTask</code> instance.
     */
    private CheckoutTask(final BranchRef module,
            final CommandEnvironment executionContext, final boolean updateCache, final boolean reverse, final ActionContext2 context,
            final Runnable onComplete, final CheckoutOptions options, final UserSettings2 connectionFactory) {
        // The module must not be the root node; a null module fails the same check.
        Checks.check(module != null && module.getKind() != NodeKind.ROOT);
        Checks.requireNonNull(executionContext);
        Checks.requireNonNull(context);
        this.context = context;
        this.updateCache = updateCache;
        this.reverse = reverse;
        this.onComplete = onComplete;
        // The options and the connection factory are not null-checked; an update without cache may
        // run without a connection factory.
        this.options = options;
        this.executionContext = executionContext;
        this.module = module;
        this.connectionFactory = connectionFactory;
    }

    /** {@inheritDoc} */
    public void execute(final Event event, final CancelFlag cancelFlag) {
        // Get paths from node tree.
        final ProjectSource paths = DefaultTargetSet.of(module);

        // Reload scanner for the respective paths.
        final FileSystemReloader loader = new FileSystemReloader(
                IgnoreList.getGlobal(), paths,
                Formatter.DEFAULT,
                context.getApplication().getProjectSet());
        // The reload takes 95% of the progress range.
        loader.execute(ProgressUtil.subRange(event, 0.0, 0.95), cancelFlag);

        // This blocks until the progress update has run on the event dispatch thread, before the
        // cache update starts.
        EdtUtil.invokeAndWait(new ProgressUpdater(this, event));

        // Update CVS cache.
        if (updateCache) {
            final RepositoryRoot root = CacheAreas.open(
                    executionContext, connectionFactory, context.getWorkspace()
                            .getCache().getLocation()).getRoot();
            // The reverse flag only selects how the cache is applied; without updateCache it has
            // no effect.
            if (reverse) {
                ModuleCache.applyReverse(module, root, context);
            } else {
                ModuleCache.apply(module, root, context);
            }
        }

        // Trigger onComplete action.
        if (onComplete != null) {
            // The completion action is queued on the event dispatch thread and runs after execute
            // returns.
            EdtUtil.invokeLater(onComplete);
        }
    }

    CheckoutTask(final BranchRef module, final CommandEnvironment executionContext, final boolean updateCache,
            final boolean reverse, final ActionContext2 context, final Runnable onComplete, final CheckoutOptions options,
            final UserSettings2 connectionFactory, final AccessMarker access) {
        this(module, executionContext, updateCache, reverse, context, onComplete, options, connectionFactory);
    }

    static BranchRef getModule(final CheckoutTask task) {
        return task.module;
    }

    static CheckoutOptions getOptions(final CheckoutTask task) {
        return task.options;
    }
}
