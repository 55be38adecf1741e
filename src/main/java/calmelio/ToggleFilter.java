/*
 * A filter that always accepts non-file entries and accepts file entries only while showFiles is
 * set. Changing that flag asks the target view to refresh.
 */
package calmelio;

/**
 * Applies or removes the filter and forces a refresh.
 *
 */
final class ToggleFilter implements EntryFilter {
  private RefreshableView target;
  private boolean showFiles;

  /**
   * Sets up a filter.
   */
  public ToggleFilter() {
  }

  /**
   * @see EntryFilter#accept(TableEntry)
   */
  public boolean accept(TableEntry entry) {
    if (entry.getKind() == EntryKind.FILE) {
      return showFiles;
    }
    return true;
  }

  public void setTarget(RefreshableView target) {
    this.target = target;
  }

  public boolean isShowFiles() {
    return showFiles;
  }

  public void setShowFiles(boolean showFiles) {
    // An unchanged value returns early, so no refresh happens. A real change calls refresh on the
    // target, so setTarget must be called first.
    if (showFiles == this.showFiles) return;
    this.showFiles = showFiles;
    target.refresh(true);
  }

  /**
   * This untyped overload casts to TableEntry and delegates, so objects of any other type fail the
   * cast.
   */
  public boolean accept(Object obj2) {
    TableEntry cast2 = (TableEntry) obj2;
    return accept(cast2);
  }
}
