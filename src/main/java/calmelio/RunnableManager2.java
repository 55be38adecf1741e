/*
 * Schedules a request by wrapping it with its monitor, its owner and this scheduler in a
 * QueuedRunnable and enqueuing that on the worker. All three arguments must be non-null, and debug
 * logs mark the points before and after enqueuing.
 */
package calmelio;

final class RunnableManager2 implements RunnableScheduler
{
    private static final Logger log = LogFactory.getLogger( "sm.runnableManager" );

    private final TaskWorker queue;

    public RunnableManager2( final TaskWorker queue )
    {
        this.queue = (TaskWorker)Checks.requireNonNull( queue );
    }

    @Override
    public void schedule( final ActionRequest runnable, final Event monitor, final RunnableOwner owner )
    {
        Checks.requireNonNull( runnable );
        Checks.requireNonNull( monitor );
        Checks.requireNonNull( owner );

        log.debug( "Adding runnable " + runnable );

        queue.enqueue( new QueuedRunnable( this, runnable, monitor, owner ) );

        log.debug( "Added runnable " + runnable );
    }
}
