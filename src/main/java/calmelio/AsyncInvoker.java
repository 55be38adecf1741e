package calmelio;

/**
 * Runs a runnable in a thread of its own, so the caller does not wait for it.
 */
final class AsyncInvoker {

  void invoke(Runnable runnable) {
    Thread thread = new Thread(runnable, "AsyncInvoker");
    // Daemon thread: an invocation still running does not keep the JVM from exiting.
    thread.setDaemon(true);
    thread.start();
  }
}
