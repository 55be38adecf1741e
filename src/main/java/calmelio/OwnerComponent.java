package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Passes the action events of its parts on to its own action listeners; parts report through an
 * {@link OwnerActionListener}.
 */
class OwnerComponent {

  private final List listeners = new ArrayList();

  public void addActionListener(ActionListener listener) {
    listeners.add(listener);
  }

  public void removeActionListener(ActionListener listener) {
    // Removes one equal entry; a listener added twice is still told once.
    listeners.remove(listener);
  }

  /** A listener to add to a part; its events are passed on as this component's action. */
  ActionListener createPartListener() {
    return new OwnerActionListener(this);
  }

  /** Tells every listener, with this component as the event source. */
  static void fireAction(OwnerComponent owner) {
    // The event has no action command.
    ActionEvent event = new ActionEvent(owner, ActionEvent.ACTION_PERFORMED, null);
    // The loop walks a copy, so a listener may add or remove listeners while being told.
    for (Iterator i = new ArrayList(owner.listeners).iterator(); i.hasNext();) {
      ((ActionListener) i.next()).actionPerformed(event);
    }
  }
}
