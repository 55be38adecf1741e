/*
 * Worker thread that pulls runnables from a TaskWorker queue, runs them one at a time, and tells
 * the optional listener when it starts and finishes each one. A runnable that throws is logged and
 * does not stop the loop. finishCurrent and the listener's onFinished run after every runnable,
 * whether it succeeded or failed.
 */
package calmelio;

/**
 * Runs runnables taken from the queue until takeNext() returns null, then the thread ends.
 */
final class WorkerThread extends Thread {
  private static final Logger logger = LogFactory.getLogger("q.workerThread");
  /**
   * A counter shared by all instances for thread names; for example, the first thread made for
   * task x is named x-1.
   */
  private static int threadCount = 1;

  private final TaskWorker runnableQueue;

  private final TaskListener runnableListener;

  public WorkerThread(String taskName, TaskWorker queue, TaskListener listener) {
    super(taskName + "-" + threadCount++);
    Checks.requireNonNull(queue);
    runnableListener = listener;
    runnableQueue = queue;
    // Integer division: MIN_PRIORITY 1 / 2 gives 0 and NORM_PRIORITY 5 / 2 gives 2, so the
    // priority is 2, below normal.
    setPriority(MIN_PRIORITY / 2 + NORM_PRIORITY / 2);
  }

  public void run() {
    while (true) {
      logger.debug("Waiting for runnable");
      Runnable runnable = runnableQueue.takeNext();
      if (runnable == null) {
        logger.debug("Thread finished");
        return;
      }
      if (runnableListener != null) {
        runnableListener.onBusy(runnable);
      }
      logger.debug("Start processing runnable "
          + WindowNames.describe(runnable));
      try {
        runnable.run();
        logger.debug("Runnable processed");
      } catch (Throwable e) {
        logger.error("Error processing runnable", e);
        Checks.logException(e);
      } finally {
        runnableQueue.finishCurrent();
        if (runnableListener != null) {
          runnableListener.onFinished(runnable);
        }
      }
    }
  }
}
