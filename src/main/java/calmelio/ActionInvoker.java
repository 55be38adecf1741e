package calmelio;

import java.awt.event.ActionEvent;

/**
 * Performs the action of an {@link ActionButton} with the event of the click.
 */
final class ActionInvoker implements Runnable {
  private final ActionButton button;
  private final ActionEvent event;

  ActionInvoker(ActionButton button, ActionEvent event) {
    this.button = button;
    this.event = event;
  }

  public void run() {
    // The button's action is fetched only when this runs, not when the invoker is created.
    ActionButton.actionOf(button).actionPerformed(event);
  }
}
