/*
 * Abstract comparison dialog whose input checking, initialization and title all go to a
 * PanelComponent built from the initial file, branch filter and dialog displayer.
 */
package calmelio;

abstract class CompareWindow extends ContentDialog {

  protected final PanelComponent delegate;

  protected CompareWindow( final String title,
                           final String initialFile,
                           final BranchFilterMode branchFilter,
                           final DialogDisplayer dialogDisplayer )
  {
    super( new DialogOwner( dialogDisplayer ) );
    setTitle( title );
    Checks.requireNonNull( branchFilter );
    Checks.requireNonNull( dialogDisplayer );
    this.delegate = new PanelComponent( initialFile,
                                        branchFilter,
                                        dialogDisplayer );
  }

  public void checkInput() throws PrefsException {
    delegate.checkInput();
  }

  protected void initialize( final DiffRequest request,
                                    final ActionContext2 actionContext )
  {
    delegate.initialize( request, actionContext );
  }

  /**
   * The title reported is the delegate's text, not the title passed to setTitle in the
   * constructor, and subclasses cannot override this.
   */
  public final String getTitle() {
    return delegate.getText();
  }
}
