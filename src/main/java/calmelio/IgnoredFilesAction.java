/*
 * Reloads the open workspace's files from the file system, using the global ignore list and the
 * default line-end options, then queues a follow-up step on the event thread with the session and
 * the checkout flag. With no open workspace it does nothing.
 */
package calmelio;

public final class IgnoredFilesAction
    implements ProgressSink
{
    private final ActionContext2 context;

    public IgnoredFilesAction( final ActionContext2 context )
    {
        this.context = (ActionContext2) Checks.requireNonNull( context );
    }


    public void execute( final boolean checkoutDirectories, final ProjectSource sink, final Event source,
                         final CancelFlag listener )
    {
        final FrameSessionState session = this.context.getSessionState();
        final Workspace task = session.getWorkspace();
        if( task == null )
        {
            return;
        }

        // Projects keep no line-end style of their own: entries files use the platform default.
        final PatchOptions treeModel = Formatter.DEFAULT;
        final FileSystemReloader fsProvider = new FileSystemReloader( IgnoreList.getGlobal(), sink, treeModel,
                                                                      this.context.getApplication().getProjectSet() );
        fsProvider.execute( source, listener );

        // The queued step gets this action, the session read at the start and the flag as passed
        // in.
        EdtUtil.invokeLater( new DeferredInvocation( this, session, checkoutDirectories ) );
    }
}
