package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Disables a set of actions while a task worker is busy and enables them again when it goes
 * idle. Hand {@link #getTaskListener()} to the worker; the actions and the listeners are updated
 * on the event dispatch thread.
 */
public final class BusyStateModel {

  private final ActionSet target;
  private final List listeners = new ArrayList();
  private final TaskListener taskListener = new BusyStateListener2(this);
  /**
   * Guarded by the model's monitor; the listener list is not.
   */
  private boolean busy;

  public BusyStateModel(ActionSet target) {
    this.target = (ActionSet) Checks.requireNonNull(target);
  }

  public TaskListener getTaskListener() {
    return taskListener;
  }

  public synchronized boolean isBusy() {
    return busy;
  }

  public void addListener(EnabledListener listener) {
    listeners.add(listener);
  }

  public void removeListener(EnabledListener listener) {
    listeners.remove(listener);
  }

  static void setBusy(BusyStateModel model, boolean busy) {
    // The flag is set under the lock. Listeners hear about it later on the event thread, with
    // enabled being the opposite of busy, and each change queues its own notifier in order.
    synchronized (model) {
      model.busy = busy;
    }
    SwingUtilities.invokeLater(new ListenerNotifier(model, !busy));
  }

  static ActionSet getTarget(BusyStateModel model) {
    return model.target;
  }

  static List getListeners(BusyStateModel model) {
    // A copy, so listeners can be added or removed while others are being told.
    return new ArrayList(model.listeners);
  }
}
