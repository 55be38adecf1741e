package calmelio;

import java.util.Set;

/**
 * Builds the merge task of a selection ({@link MergeTaskHandler}).
 */
final class MergeTasks {

  private MergeTasks() {
  }

  /**
   * The merge of a revision (null for the head) into the selected files, grouped by their
   * working-copy roots; see {@link MergeOperation}.
   *
   * @param title the name of the action the merge runs for
   */
  static Task createMergeTask(Set selection, String revision, String title, ActionContext2 context) {
    // The title is only checked for null; the operation never receives it.
    Checks.requireNonNull(title);
    return new MergeOperation(ResourceItem.groupByRoot(selection, true), revision, false, context,
        context.getDialogDisplayer());
  }
}
