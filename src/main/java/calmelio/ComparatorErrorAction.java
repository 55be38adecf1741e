/*
 * Action that, for a non-empty file selection, asks a ComparatorResolver for an error message
 * about the selection and shows it in a message dialog titled with the action name. It registers
 * itself on the selection in its constructor, and the generic perform and isEnabled entry points
 * cast their context to FileSelection and forward.
 */
package calmelio;

public final class ComparatorErrorAction extends FileSelectionAction {

  private final ComparatorResolver resolver;
  private final DialogDisplayer reporter;

  public ComparatorErrorAction( final FileSelection workbench,
                                final ComparatorResolver resolver,
                                final DialogDisplayer reporter )
  {
    super( workbench );
    this.resolver = ( ComparatorResolver )Checks.requireNonNull( resolver );
    this.reporter = ( DialogDisplayer )Checks.requireNonNull( reporter );
    workbench.addListener( this );
  }

  protected boolean isEnabledFor( final FileSelection workbench ) {
    return workbench.hasSelection();
  }

  protected void performFor( final FileSelection workbench ) {
    String message = resolver.getErrorMessage( workbench.getSelection() );
    // A null message means nothing to report, so no dialog opens.
    if( message != null ) {
      Dialogs.showMessage( getActionName(), message, null, reporter );
    }
  }

  protected void perform( final SelectionContext context ) {
    performFor( ( FileSelection )context );
  }

  protected boolean isEnabled( final SelectionContext context ) {
    return isEnabledFor( ( FileSelection )context );
  }
}
