package calmelio;

import java.util.List;

/**
 * The two line lists a {@link DiffPanelModel} is refilled with: the file lines for the left side
 * and the detail lines for the right side.
 */
final class DiffData {

  private final List files;
  private final List details;

  /**
   * The lists are kept as given, not copied, so later changes to them show through the getters.
   */
  DiffData(List files, List details) {
    this.files = files;
    this.details = details;
  }

  public List getFiles() {
    return files;
  }

  public List getDetails() {
    return details;
  }
}
