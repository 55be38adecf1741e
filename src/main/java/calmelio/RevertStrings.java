/*
 * Texts for the revert action and its confirmation dialog; only the title goes through the
 * Localizer, the rest are returned as fixed English strings.
 */
package calmelio;

public final class RevertStrings {

  public static String getRevertTitle() {
    return Localizer.localize( getRevertLabel() );
  }

  // strings for actions

  public static String getRevertLabel() {
    return "Revert";
  }

  public static String getRevertDescription() {
    return "Overwrite local files with clean copies from the repository.";
  }

  // strings for dialog

  public static String getRevertDialogTitle() {
    return "Revert Local Changes";
  }

  public static String getRevertConfirmation( final int count ) {
    String result;
    // Only a count of exactly 1 uses the singular; every other value, including 0, uses the plural
    // with the number, so 3 gives "Are you sure you want to revert the local changes of the 3
    // selected files?"
    if( count == 1 ) {
      StringBuffer buffer = new StringBuffer();
      buffer.append( "Are you sure you want to revert " );
      buffer.append( "the local changes of the selected file?" );
      result = buffer.toString();
    } else {
      StringBuffer buffer = new StringBuffer();
      buffer.append( "Are you sure you want to revert the local changes of " );
      buffer.append( "the " );
      buffer.append( count );
      buffer.append( " selected files?" );
      result = buffer.toString();
    }
    return result;
  }

  public static String getLostChangesWarning() {
    return "Your local changes will be lost.";
  }

  public static String getRevertButton() {
    return "Revert";
  }
}
