package calmelio;

import java.util.Set;

/**
 * Builds the report of a {@link ReportAction}: a message about selected entries, or processing of
 * a whole branch.
 */
public interface ReportStore {

  /** The name of the report, used as the title of its message. */
  String getName();

  /** The message about the selected entries, or null for none. */
  String buildMessage(Set selection);

  /**
   * Works on the whole branch rather than on a selection.
   */
  void process(BranchRef branch);
}
