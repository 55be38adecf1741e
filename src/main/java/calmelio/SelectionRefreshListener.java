package calmelio;

/**
 * Refreshes a {@link SelectionTracker} whenever its tracked list changes.
 */
final class SelectionRefreshListener implements ListObserver {
  private final SelectionTracker tracker;

  SelectionRefreshListener(SelectionTracker tracker) {
    this.tracker = tracker;
  }

  public void changed() {
    // Any change of the list refreshes the tracker; no detail is passed on.
    SelectionTracker.refresh(tracker);
  }
}
