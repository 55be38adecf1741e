/*
 * Supplies the fixed English texts for comparing repository files by tags: titles, labels, option
 * descriptions, and messages for tags that yield no revision. Only getCompareTitle goes through
 * Localizer, and getCompareWithTagsTitle goes through Messages.format with both tags as arguments.
 * The remaining methods return literals or join their arguments by plain concatenation.
 */
package calmelio;

public final class CompareMessages2 {

  static public String getCompareTitle() {
    // The text returned by getCompareName is the key handed to the localizer, so changing that
    // text also changes what the title is looked up by.
    return Localizer.localize(getCompareName());
  }

  static public String getCompareDescription() {
    return "Compare (repository) files specified by two tags.";
  }

  static public String getCompareName() {
    return "Compare Repository Files";
  }

  static public String getTagLabel() {
    return "Tag";
  }

  static public String getOtherTagLabel() {
    return "Other Tag";
  }

  static public String getCompareWithTagsTitle(String tagOne, String tagTwo) {
    return Messages.format("Compare Repository Files With Tags ''{0}'' and Tag ''{1}''", tagOne, tagTwo);
  }

  static public String getChangeReportTitle() {
    return "Change Report For Repository Compare";
  }

  static public String getFileContentRevisionLabel(String revision, String tag) {
     // Plain concatenation: revision "1.3" with tag "REL_1" gives "File content at revision 1.3
     // (tag REL_1)". A null argument shows up as "null".
     return "File content at revision "+revision+" (tag "+tag+")";
  }

  static public String getChangeReportName() {
    return "Change Report";
  }

  static public String getChangeReportDescription() {
    return "Create detailed report of changes.";
  }

  static public String getUnchangedFilesLabel() {
    return "Unchanged Files";
  }

  static public String getUnchangedFilesDescription() {
    return "When selected, unchanged files will be shown.";
  }

  static public String getNoRevisionForTagsMessage(String tagOne, String tagTwo) {
    // For tags "a" and "b" the result is "No revision was found for the tags 'a' or 'b'.". It
    // pairs with getNoRevisionForTagsHint, just as the single-tag message pairs with
    // getNoRevisionForTagHint.
    return "No revision was found for the tags '"+tagOne+"' or '"+tagTwo+"'.";
  }

  static public String getNoRevisionForTagsHint() {
    return "Maybe the specified tags do not exist?";
  }

  static public String getNoRevisionForTagMessage(String tag) {
    return "No revision was found for the tag '"+tag+"'.";
  }

  static public String getNoRevisionForTagHint() {
    return "Maybe the specified tag does not exist?";
  }

  static public String getContinueLabel() {
    return "Continue";
  }

}
