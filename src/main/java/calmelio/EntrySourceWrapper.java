package calmelio;

/**
 * Gives a {@link View} access to a password store.
 */
final class EntrySourceWrapper {

  /**
   * Set once and never replaced; a null source is stored as given.
   */
  private final EntrySource source;

  EntrySourceWrapper(EntrySource source) {
    this.source = source;
  }

  public EntrySource getSource() {
    return source;
  }
}
