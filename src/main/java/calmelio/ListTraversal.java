package calmelio;

import java.util.List;

/**
 * A background walk over the entries of a request: {@link #start()} hands it to the target, which
 * runs {@link #process(List, Event)}; each entry's work runs through
 * {@link #processEntry(Work, ResourceItem, BranchRef, Event)}.
 */
abstract class ListTraversal {
    private final List entries;
    private final Target target;
    private final RefreshOption refreshOption;
    private final ActionContext2 context;

    protected ListTraversal(List entries, Target target, RefreshOption refreshOption, ActionContext2 context) {
        this.entries = (List) Checks.requireNonNull(entries);
        this.target = (Target) Checks.requireNonNull(target);
        // The refresh option may be null; only the other arguments are checked.
        this.refreshOption = refreshOption;
        this.context = (ActionContext2) Checks.requireNonNull(context);
    }

    /**
     * Walks the entries; false stops the walk.
     */
    protected abstract boolean process(List entries, Event event);

    /** Hands the walk to the target. */
    public void start() {
        target.execute(new ActionRequest() {
            public void execute(Event event, CancelFlag cancelFlag) {
                // The boolean result of process is not used here.
                process(entries, event);
            }
        });
    }

    /**
     * Runs the work of one entry; false when it failed.
     */
    protected boolean processEntry(Work work, ResourceItem item, BranchRef branch, Event event) {
        // Item and branch must be non-null, even though only the work is run.
        Checks.requireNonNull(item);
        Checks.requireNonNull(branch);
        return work.run(event);
    }
}
