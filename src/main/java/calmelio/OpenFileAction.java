/*
 * Action that opens the file of the selected change in a target window. It registers itself with
 * the session state, is enabled only when getSingleSelection returns a revision whose
 * FileDiffEntry has a node, and builds the file source from that node's repository path, the
 * entry's local file and the action context.
 */
package calmelio;

final class OpenFileAction extends PanelAction {

  private final Target target;
  private final ActionContext2 context;

  public OpenFileAction( final SessionState workbench,
                         final Target window,
                         final ActionContext2 context )
  {
    super( workbench );
    this.target = ( Target )Checks.requireNonNull( window );
    this.context = ( ActionContext2 )Checks.requireNonNull( context );
    workbench.register( this );
  }

  protected boolean isEnabledFor( final SessionState workbench ) {
    boolean result;
    Revision found = workbench.getSingleSelection();
    if( found == null ) {
      result = false;
    } else {
      // The selected revision's user object must be a FileDiffEntry.
      FileDiffEntry changes = ( FileDiffEntry )found.getUserObject();
      result = changes.getNode() != null;
    }
    return result;
  }

  protected void performFor( final SessionState workbench ) {
    Revision selected = workbench.getSingleSelection();
    FileDiffEntry selectedChange = ( FileDiffEntry )selected.getUserObject();
    RepositoryPath path = RepositoryPath.fromPath( selectedChange.getNode().getPath() );
    String name = selectedChange.getNode().getName();
    FileOpener.open( FileSourceFactory.create( path, selectedChange.getLocalFile(), context ), name, target );
  }

  /**
   * The generic entry points cast the context to SessionState and forward.
   */
  protected void execute( final Object context ) {
    performFor( ( SessionState )context );
  }

  protected boolean canApply( final Object context ) {
    return isEnabledFor( ( SessionState )context );
  }
}
