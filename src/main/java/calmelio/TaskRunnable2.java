/*
 * Runnable that executes a request with its progress event and resource handle. A
 * CancelledException counts as normal completion, and the resource is released in every case,
 * including other exceptions, which still propagate to the caller of run.
 */
package calmelio;

/**
 * Runs a request and releases the resource afterwards.
 */
final class TaskRunnable2 implements Runnable { 

    private final ActionRequest task;
    private final Event progressMonitor;
    private final ResourceHandle resource;
    
    public TaskRunnable2(ActionRequest task, Event progressMonitor, ResourceHandle resource) {
        super();
        
        this.task = (ActionRequest) Checks.requireNonNull(task);
        this.progressMonitor = (Event) Checks.requireNonNull(progressMonitor);
        this.resource = (ResourceHandle) Checks.requireNonNull(resource);
    }

    public void run() {
        try {
            task.execute(progressMonitor, resource);
        } catch (CancelledException e) {
            // fine        
        } finally {
            resource.release();
        }
    }
}
