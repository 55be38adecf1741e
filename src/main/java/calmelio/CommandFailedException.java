package calmelio;

/**
 * Thrown when a CVS command failed after the failure was reported to the user, so callers only
 * have to stop. Its static helpers keep the cancel state of a command's job.
 */
public final class CommandFailedException extends RuntimeException {

  public CommandFailedException() {
    super("The command failed.");
  }

  /**
   * Marks the job as running (or not): a running job starts without a pending cancel request.
   */
  public static void markRunning(CancelFlag cancelFlag, boolean running) {
    // The flag is set to the opposite of running. A running job starts uncancelled, and a stopped
    // job counts as cancelled.
    CancelledException.setCancelled(cancelFlag, !running);
  }

  /**
   * Marks the command as done: if the user cancelled the job meanwhile, the job stops here (a
   * {@link CancelledException} is thrown).
   */
  public static void markDone(CancelFlag cancelFlag) {
    // Throws CancelledException only if the flag was set after markRunning(true).
    CancelledException.throwIfCancelled(cancelFlag);
  }
}
