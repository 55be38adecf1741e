package calmelio;

/**
 * Which files a file view shows, by their status.
 */
public final class ViewFilterSettings {
  /**
   * Unchanged and non-CVS files show by default; the other three filters start off.
   */
  private boolean showUnchanged = true;
  private boolean showIgnored;
  private boolean showNonCvs = true;
  private boolean showRemoteOnly;
  private boolean showFiltered;

  /** Whether unchanged files are shown; on by default. */
  public boolean isShowUnchanged() {
    return showUnchanged;
  }

  public void setShowUnchanged(boolean showUnchanged) {
    this.showUnchanged = showUnchanged;
  }

  /** Whether ignored and unversionable files are shown; off by default. */
  public boolean isShowIgnored() {
    return showIgnored;
  }

  /** Whether files CVS does not know are shown; on by default. */
  public boolean isShowNonCvs() {
    return showNonCvs;
  }

  /** Whether files only in the repository are shown; off by default. */
  public boolean isShowRemoteOnly() {
    return showRemoteOnly;
  }

  /** Whether files matched by the ignore filter are shown anyway; off by default. */
  public boolean isShowFiltered() {
    return showFiltered;
  }
}
