/*
 * Traverses the request's nodes, building a view descriptor from one view per item, and shows it
 * on the event thread once every entry succeeds. execute collects the nodes, resolves a branch
 * from the remote resource, takes the context and exec context from the request, and starts the
 * traversal. For each item, a named request and a remote state syncer are combined into one Work
 * and passed to processEntry. A false result stops the run, and nothing is shown. Static accessors
 * let package helpers read and set the fields.
 */
package calmelio;

import java.util.List;

final class PathSearch extends calmelio.ListTraversal {
    public static void execute(String resource, RefreshOption filter, DiffRequest request, Target listener) {
        List entries = request.getAllNodes();
        BranchRef cache = BranchResolver.resolve(request.getRemoteResource());
        ActionContext2 options = request.getContext();
        ExecContext context = request.getCancelHandler().getExecContext();
        PathSearch search = new PathSearch(resource, entries, cache, options, filter, context, listener);
        search.start();
    }

    private PathSearch(String name, List entries, BranchRef cache, ActionContext2 options, RefreshOption filter, ExecContext context2, Target listener2) {
        super(entries, listener2, filter, options);
        this.name = name;
        this.cache = cache;
        this.options = options;
        this.listener2 = listener2;
        this.context2 = context2;
    }

    @Override
    protected boolean process(List entries, Event event) {
        ViewDescriptor view = ViewDescriptor.create();

        if (!processEntries(entries, view, event)) {
            return false;
        }

        finish(view);
        return true;
    }

    private boolean processEntries(List entries, ViewDescriptor view, Event event) {
        // Each element must be a ResourceItem whose node is a BranchRef, or the casts throw
        // ClassCastException.
        ProgressIterator iterator = new ProgressIterator(entries, event);

        while (iterator.hasNext()) {
            ResourceItem item = (ResourceItem)iterator.next();
            BranchRef branch = (BranchRef) item.getNode();
            ViewDescriptor itemView = ViewFactory.createView(cache, branch, view);
            itemView.setBranch(branch);
            IdRef id = IdGenerator.generate(item, branch);

            // The progress iterator itself is passed as the event for the state syncer of each
            // task.
            if (!processEntry(createTask(itemView, id, branch, iterator), item, branch, event)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Combines the named request for this view and id with a syncer on the options' connection, so
     * both run as one unit of work.
     */
    private Work createTask(ViewDescriptor view, IdRef id, BranchRef branch, Event event) {
        Work request = RequestFactory.create(name, view, id);
        StateSyncer state = RemoteStateSyncer.create(branch, options.getConnection(), event);
        return Work.combine(request, state);
    }

    /**
     * Prepare comes before commit, and only the committed view is handed to the event thread for
     * display.
     */
    private void finish(ViewDescriptor view) {
        view.prepare();
        view.commit();
        EdtUtil.invokeLater(new ShowViewTask(this, view));
    }

    private final String name;
    private final BranchRef cache;
    private final ActionContext2 options;
    private final ExecContext context2;
    private final Target listener2;
    /**
     * Set only through the static setters, and null until they are called.
     */
    private ViewerPane progress;
    private ResultsDialog dialog;
    static ActionContext2 getOptions(PathSearch search) {
        return search.options;
    }

    static ResultsDialog getDialog(PathSearch search) {
        return search.dialog;
    }

    static ViewerPane getProgress(PathSearch search) {
        return search.progress;
    }

    /**
     * Returns the assigned value, so a caller can assign and use it in one expression.
     */
    static ViewerPane setProgress(PathSearch search, ViewerPane value) {
        search.progress = value;
        return value;
    }

    static Target getListener(PathSearch search) {
        return search.listener2;
    }

    static ExecContext getContext(PathSearch search) {
        return search.context2;
    }

    static ResultsDialog setDialog(PathSearch search, ResultsDialog value) {
        search.dialog = value;
        return value;
    }

    static String getName(PathSearch search) {
        return search.name;
    }
}
