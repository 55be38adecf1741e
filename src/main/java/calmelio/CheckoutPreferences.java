package calmelio;

/**
 * What the checkout dialog remembers: the modules checked out last, newest first.
 */
public final class CheckoutPreferences {

  /**
   * The same list is always returned, so changes made to it are kept here.
   */
  private final HistoryList history = new HistoryList();

  /** The modules checked out last, newest first. */
  public HistoryList getHistory() {
    return history;
  }
}
