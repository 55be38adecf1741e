package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A dialog that is complete once it has been closed; the registered pending actions are told
 * then.
 */
class PendingDialog implements PendingItem {

  private final List actions = new ArrayList();
  private boolean complete;

  public synchronized boolean isComplete() {
    return complete;
  }

  public void register(PendingActionBase action) {
    synchronized (this) {
      actions.add(Checks.requireNonNull(action));
    }
  }

  /** Marks the dialog as complete and tells the registered actions. */
  public void setComplete() {
    List copy;
    synchronized (this) {
      complete = true;
      // The actions are copied under the lock and told outside it. An action that registers or
      // reads isComplete meanwhile neither deadlocks nor alters the list being iterated.
      copy = new ArrayList(actions);
    }
    for (Iterator i = copy.iterator(); i.hasNext();) {
      ((PendingActionBase) i.next()).itemChanged();
    }
  }
}
