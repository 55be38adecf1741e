/*
 * Static user-facing texts for the command that compares two local files; the title reuses the
 * name text.
 */
package calmelio;

public final class FileCompareMessages {
  public static String getTitle() {
    return getName();
  }

  public static String getDescription() {
    return "Compare two arbitrary local files.";
  }

  public static String getName() {
    return "Compare Two Files";
  }

  /**
   * Wraps whatever getFile().getName() returns in quotes and adds a closing period; file and its
   * getFile() must be non-null.
   */
  public static String getNoComparatorMessage( final CompareFile file ) {
    return new StringBuffer()
      .append( "No file comparator was found for file \"" )
      .append( file.getFile().getName() )
      .append( "\"." )
    .toString();
  }

  public static String getPreferencesHint() {
    return "You can configure the file comparators in the Preferences.";
  }

  public static String getConflictMessage() {
    return "Different file comparators are configured for both files.";
  }
}
