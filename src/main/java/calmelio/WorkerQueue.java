package calmelio;

import java.util.LinkedList;

/**
 * Runs queued tasks one after the other in a worker thread of its own. An ordered queue runs the
 * tasks in the order they were added; otherwise the newest waiting task runs first. The worker is
 * started by the first task added and ends once the queue is drained.
 */
final class WorkerQueue {

  private static final Logger LOG = LogFactory.getLogger("sm.workerQueue");

  private final boolean ordered;
  private final LinkedList tasks = new LinkedList();
  private QueueWorker worker;

  WorkerQueue(boolean ordered) {
    this.ordered = ordered;
  }

  /** Queues the task and starts the worker thread if none runs. */
  public synchronized void add(QueuedTask task) {
    Checks.requireNonNull(task);
    tasks.add(task);
    if (worker == null) {
      worker = new QueueWorker(this, "WorkerQueue");
      // A daemon thread, so a worker that is busy or waiting does not keep the JVM running.
      worker.setDaemon(true);
      worker.start();
    }
    // Wakes a worker waiting in nextTask, so it takes the task at once instead of after the
    // timeout.
    notifyAll();
  }

  /** Drops the tasks that are still waiting; a running task goes on. */
  public synchronized void clear() {
    tasks.clear();
  }

  /** Drops the waiting tasks and lets the worker thread end. */
  public synchronized void drain() {
    tasks.clear();
    // With no worker recorded, the next add starts a new thread.
    worker = null;
    notifyAll();
  }

  public synchronized boolean isEmpty() {
    return tasks.isEmpty();
  }

  static Logger getLogger() {
    return LOG;
  }

  /** The worker thread, or null once the queue was drained. */
  static QueueWorker getWorker(WorkerQueue queue) {
    synchronized (queue) {
      return queue.worker;
    }
  }

  /**
   * Takes the next task; waits a while if there is none and then returns null, so the worker can
   * check whether it should end.
   */
  static QueuedTask nextTask(WorkerQueue queue) {
    synchronized (queue) {
      if (queue.tasks.isEmpty()) {
        try {
          // Waits at most one second; add or drain ends the wait sooner.
          queue.wait(1000);
        }
        catch (InterruptedException e) {
          // An interrupt ends the wait with null, just like an empty queue. The exception clears
          // the thread's interrupt flag, and it is not set again.
          return null;
        }
        // Checked again, because the wait may end through drain, the timeout or a spurious
        // wake-up.
        if (queue.tasks.isEmpty()) {
          return null;
        }
      }
      // Ordered: the oldest task first. Unordered: the newest first, so tasks A, B and C that wait
      // together run as C, B, A.
      return (QueuedTask) (queue.ordered ? queue.tasks.removeFirst() : queue.tasks.removeLast());
    }
  }

  static void execute(WorkerQueue queue, QueuedTask task) throws java.io.IOException {
    task.run();
  }
}
