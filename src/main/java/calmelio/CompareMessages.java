/*
 * Supplies the user-visible texts for file and revision comparison: the window title, the message
 * for a file name without a comparator, a hint pointing to the preferences, and the action label.
 */
package calmelio;

public final class CompareMessages {

  public static String getCompareTitle( final String name ) {
    return Messages.format( "[{0}] - File/Revision Compare", name );
  }

  public static String getNoComparatorMessage( final String name ) {
    StringBuffer buffer = new StringBuffer();
    // The name goes in unchanged between single quotes, so "a.psd" gives "No file comparator is
    // defined for the file name 'a.psd'."
    buffer.append( "No file comparator is defined for the file name '" );
    buffer.append( name );
    buffer.append( "'." );
    return buffer.toString();
  }

  public static String getConfigureHint() {
    return "You can configure comparators in the Preferences.";
  }

  // Strings for actions

  public static String getCompareLabel() {
    return "Compare";
  }
}
