package calmelio;

/**
 * Identifies the thread an operation runs in; set as the context of the operation's progress.
 */
final class ThreadContext {

  private final Thread thread;

  private ThreadContext(Thread thread) {
    this.thread = thread;
  }

  /** The context of the calling thread. */
  static ThreadContext current() {
    // Captures the calling thread at call time, so a context taken on one thread never names
    // another.
    return new ThreadContext(Thread.currentThread());
  }

  public Thread getThread() {
    return thread;
  }

  public String toString() {
    return thread.getName();
  }
}
