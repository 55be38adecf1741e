package calmelio;

/**
 * Keeps a {@link Trackable} enabled exactly while its state is active.
 */
final class TrackingListener implements StateListener {

  private final ObservableState state;
  private final Trackable tracked;

  TrackingListener(ObservableState state, Trackable tracked) {
    this.state = state;
    this.tracked = tracked;
  }

  public void stateChanged() {
    // Reads the state anew on every change, so nothing is cached here.
    tracked.setEnabled(state.isActive());
  }
}
