package calmelio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Waits for a {@link PendingItem} to be done and then notifies once. The item is checked when it
 * reports a change, and, once {@link #start()} ran, every timeout milliseconds on the event
 * thread.
 */
abstract class PendingActionBase implements ActionListener {

  private final PendingItem item;
  private int timeout;
  private Timer timer;
  private boolean notified;

  protected PendingActionBase(PendingItem item) {
    // The item is required; there is no way to change it later.
    this.item = (PendingItem) Checks.requireNonNull(item);
  }

  protected abstract boolean isItemDone(PendingItem item);

  protected abstract void notifyItem(PendingItem item);

  /** The interval between checks in milliseconds. */
  public void setTimeout(int millis) {
    this.timeout = millis;
  }

  /** Checks at once, then every timeout milliseconds until the item is done. */
  public void start() {
    // A check that succeeds at once starts no timer. A timeout of zero or less also starts none,
    // so only itemChanged triggers later checks.
    if (check() || timeout <= 0) {
      return;
    }
    // A Swing timer fires on the event thread and repeats until stopped.
    timer = new Timer(timeout, this);
    timer.start();
  }

  /** Called by the item when its state changed. */
  public void itemChanged() {
    check();
  }

  public void actionPerformed(ActionEvent e) {
    check();
  }

  private boolean check() {
    synchronized (this) {
      // The notified flag makes notifyItem run at most once, even when the timer and itemChanged
      // race.
      if (notified || !isItemDone(item)) {
        return notified;
      }
      notified = true;
      if (timer != null) {
        // Once done, the timer stops so no further checks run.
        timer.stop();
        timer = null;
      }
    }
    // Called outside the lock, so a callback that calls back into this action does not run while
    // holding the monitor.
    notifyItem(item);
    return true;
  }
}
