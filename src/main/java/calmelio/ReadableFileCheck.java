/*
 * Validates a chosen file: it must exist, must not be a directory and must be readable.
 */
package calmelio;

import java.io.File;

public final class ReadableFileCheck implements FileValidator {

  private final String name;
  private final DialogDisplayer log;

  public ReadableFileCheck( final String name, final DialogDisplayer log ) {
    this.name = ( String )Checks.requireNonNull( ( Object )name );
    this.log = ( DialogDisplayer )Checks.requireNonNull( log );
  }

  public boolean isAcceptable( File value ) {
    // The checks run in that order and stop at the first failure, which shows one error dialog
    // titled with name and returns false; a readable non-directory file returns true without any
    // dialog.
    boolean result = true;
    if( !value.exists() ) {
      Dialogs.showError( name, Localizer.fileNotFound( value ), null, log );
      result = false;
    } else if( value.isDirectory() ) {
      Dialogs.showError( name, Localizer.isDirectoryMessage(), null, log );
      result = false;
    } else if( !value.canRead() ) {
      Dialogs.showError( name, Localizer.fileNotReadable( value ), null, log );
      result = false;
    }
    return result;
  }
}
