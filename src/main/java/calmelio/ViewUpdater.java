package calmelio;

/**
 * Updates the view of a {@link SelectionTracker}; posted to the event thread.
 */
final class ViewUpdater implements Runnable {

  private final SelectionTracker tracker;

  ViewUpdater(SelectionTracker tracker) {
    this.tracker = tracker;
  }

  public void run() {
    // Runs on the event thread, where this runnable is posted.
    SelectionTracker.update(tracker);
  }
}
