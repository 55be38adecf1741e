package calmelio;

/**
 * Formats the revision information of a source directory for display.
 */
public interface RevisionInfoFormatter {
  /**
   * @return the text to show, or null to show nothing
   */
  String format(BranchRef sourceInfo, CacheKey root);
}
