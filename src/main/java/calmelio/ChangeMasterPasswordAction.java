/*
 * Menu action that sets or changes the master password of an entry store through a dialog,
 * reporting every outcome in a message dialog. perform first stops with a notice when the store
 * has no password, then shows the dialog; only a result code of 2 goes on to update the store. A
 * null old password from the dialog selects setPassword, and any other value selects
 * changePassword.
 */
package calmelio;

final class ChangeMasterPasswordAction extends MenuAction {
  private final EntrySource passwordStore;
  private final DialogDisplayer context;
  private final ViewModel parentFrame;

  public ChangeMasterPasswordAction( final EntrySource passwordStore, final ViewModel parentFrame, final DialogDisplayer context ) {
    this.passwordStore = ( EntrySource ) Checks.requireNonNull( passwordStore );
    this.parentFrame = ( ViewModel ) Checks.requireNonNull( parentFrame );
    this.context = ( DialogDisplayer ) Checks.requireNonNull( context );
    setName( PasswordStrings.getChangeMasterPasswordButtonText() );
    setTooltip( PasswordStrings.getChangeMasterPasswordDescription() );
  }

  public void perform() {
    if ( !passwordStore.isPasswordSet() ) {
      Dialogs.showMessage( PasswordStrings.getChangeMasterPasswordTitle(), "No password has been set yet.", null, context );
      return;
    }

    final ChangeMasterPasswordDialog dialog = new ChangeMasterPasswordDialog( parentFrame, passwordStore );
    // Any result other than 2 leaves the store untouched and shows nothing further.
    if ( context.show( dialog ) != 2 ) {
      return;
    }

    final String oldPassword = dialog.getOldPassword();
    final String password = dialog.getNewPassword();

    try {
      if ( oldPassword == null ) {
        passwordStore.setPassword( password );
      }
      else {
        passwordStore.changePassword( oldPassword, password );
      }
    }
    catch ( Exception e ) {
      Dialogs.showInfo( PasswordStrings.getChangeMasterPasswordTitle(), e.getMessage(), null, context );
      return;
    }

    // The same null test as above picks the wording, so a null old password reports a reset and a
    // non-null one reports a change.
    if ( oldPassword != null ) {
      Dialogs.showMessage( PasswordStrings.getChangeMasterPasswordTitle(), "The master password has successfully been changed.", null, context );
    }
    else {
      Dialogs.showMessage( PasswordStrings.getChangeMasterPasswordTitle(), "The master password has successfully been reset.", null, context );
    }
  }
}
