package calmelio;

final class OpenFileAction extends SessionAction {

  private final Target target;
  private final ActionContext2 context;

  public OpenFileAction( final SessionState workbench,
                         final Target window,
                         final ActionContext2 context )
  {
    super( workbench );
    this.target = ( Target )Checks.requireNonNull( window );
    this.context = ( ActionContext2 )Checks.requireNonNull( context );
    workbench.addListener( this );
  }

  /**
   * The action is only enabled when the selected revision's change has a remote entry; performFor
   * relies on that and does not check again.
   */
  protected boolean isEnabledFor( final SessionState workbench ) {
    boolean result;
    Revision found = workbench.getSelectedRevision();
    if( found == null ) {
      result = false;
    } else {
      ChangeReport changes = ( ChangeReport )found.getUserObject();
      result = changes.getRemoteEntry() != null;
    }
    return result;
  }

  protected void performFor( final SessionState workbench ) {
    Revision selected = workbench.getSelectedRevision();
    ChangeReport selectedChange = ( ChangeReport )selected.getUserObject();
    // There is no null check here because isEnabledFor has already required a remote entry.
    RepositoryPath path = RepositoryPath.fromPath( selectedChange.getRemoteEntry().getPathName() );
    String name = selectedChange.getName();
    FileOpener.open( FileSourceFactory.create( path, selectedChange.getLocalFile(), context ), name, target );
  }

  protected void perform( final SelectionContext context ) {
    performFor( ( SessionState )context );
  }

  protected boolean isEnabled( final SelectionContext context ) {
    return isEnabledFor( ( SessionState )context );
  }
}
