/*
 * Holds a fixed name and a list of change listeners; subclasses call notifyChanged to send one
 * ChangeEvent, with this item as source, to each listener registered at that moment.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A named item that tells its listeners when it changed.
 */
abstract class KeyStrokeItem {
  private final String name;
  private final List listeners = new ArrayList();

  protected KeyStrokeItem(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  public void removeChangeListener(ChangeListener listener) {
    listeners.remove(listener);
  }

  protected void notifyChanged() {
    final ChangeEvent event = new ChangeEvent(this);
    // Iterates a copy, so a listener can add or remove listeners during notification without a
    // ConcurrentModificationException.
    for (Iterator iter = new ArrayList(listeners).iterator(); iter.hasNext(); ) {
      ((ChangeListener) iter.next()).stateChanged(event);
    }
  }
}
