/*
 * Creates one task per node of a DiffRequest and runs it in two steps. First it loads a
 * RemoteStates built for the node's root. Then it hands that RemoteStates to FilterRunner.
 * addFilters builds each RemoteStates from the request's editor input and the application
 * settings, and adds the resulting task to the given ActionTask.
 */
package calmelio;

import java.util.List;

/**
 * Filters the nodes of a {@link DiffRequest} per root.
 */
public final class RowFilter implements Task {
    private final CvsDirectory name;
    private final RemoteStates filter;
    private final ActionContext2 context;
    
    
    public static void addFilters(DiffRequest request, ActionContext2 context, ActionTask includeTask) {
        for (ResourceItem item : (List<ResourceItem>) request.getAllNodes()) {
            RemoteStates filter = RemoteStates.create(request.createEditorInput(item), item.getRoot(), context.getApplication().getSettings());
            includeTask.add(new RowFilter(item.getRoot(), filter, context));
        }
    }
    
    
    private RowFilter(CvsDirectory name, RemoteStates filter, ActionContext2 context) {
        Checks.requireNonNull(name);
        Checks.requireNonNull(filter);
        Checks.requireNonNull(context);
        
        this.name = name;
        this.filter = filter;
        this.context = context;
    }
    
    
    /**
     * Progress is split 90/10: loading reports into 0.0–0.9 of the event's range, and the filter
     * run reports into 0.9–1.0. A false from loading returns false at once, so FilterRunner is not
     * run.
     */
    public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker progressListener) {
        if (!filter.load(ProgressUtil.subRange(event, 0.0, 0.9), cancelFlag, progressListener, context.getFileMarkers())) {
            return false;
        }
        
        if (!FilterRunner.run(name, filter, ProgressUtil.subRange(event, 0.9, 1.0), context.getPreferences(), context.getFileMarkers())) {
            return false;
        }
        
        return true;
    }
}
