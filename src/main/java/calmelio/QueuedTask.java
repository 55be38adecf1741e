package calmelio;

import java.io.IOException;

/**
 * A task waiting in a {@link WorkerQueue}; it runs in the queue's worker thread.
 */
interface QueuedTask {

  /**
   * Runs in the queue's worker thread; I/O failures are thrown, not caught here.
   */
  void run() throws IOException;
}
