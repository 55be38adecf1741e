package calmelio;

import java.awt.event.ActionListener;

/**
 * Shows the messages of a running command as the status text of its job.
 */
final class EventMessageSink implements MessageSink {

  private final Event event;

  EventMessageSink(Event event) {
    // Rejects null at construction, so onMessage never has to check.
    this.event = (Event) Checks.requireNonNull(event);
  }

  public void onMessage(String message) {
    event.setMessage(message);
  }

  /**
   * Listeners are not kept, so none are ever notified.
   */
  public void addListener(ActionListener listener) {
  }
}
