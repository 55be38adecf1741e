package calmelio;

import javax.swing.ProgressMonitor;

/**
 * Progress of a load shown in a Swing progress dialog. If the load is cancellable, pressing
 * Cancel in the dialog sets the cancel flag.
 */
final class MonitorProgress implements Event, CancelFlag {

  /**
   * A thousand steps: a fraction of 0.4567 shows as 457.
   */
  private static final int MAX = 1000;

  private final ProgressMonitor monitor;
  private final boolean cancellable;
  /**
   * Volatile, so a flag set on one thread is seen by isCancelled on another.
   */
  private volatile boolean cancelled;

  MonitorProgress(String title, String detail, boolean cancellable) {
    this.monitor = new ProgressMonitor(null, title, detail, 0, MAX);
    this.cancellable = cancellable;
  }

  public void setProgress(double fraction) {
    // Clamped to 0..1 first: -0.2 gives 0 and 1.3 gives 1000.
    monitor.setProgress((int) Math.round(Math.max(0.0, Math.min(1.0, fraction)) * MAX));
  }

  public void setMessage(String message) {
    monitor.setNote(message);
  }

  public void setContext(Object context) {
  }

  public boolean isCancelled() {
    // The dialog's Cancel counts only for a cancellable load; setCancelled(true) always counts.
    return cancelled || cancellable && monitor.isCanceled();
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
    if (cancelled) {
      // Closing is one-way: setCancelled(false) does not reopen the dialog.
      monitor.close();
    }
  }
}
