package calmelio;

/**
 * What the module selection remembers: whether a tag is preferred over the head.
 */
public final class ModulePreferences {

  /**
   * Defaults to false, so the head is preferred until this is set.
   */
  private boolean tagPreferred;

  public boolean isTagPreferred() {
    return tagPreferred;
  }

  public void setTagPreferred(boolean tagPreferred) {
    this.tagPreferred = tagPreferred;
  }
}
