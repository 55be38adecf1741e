/*
 * Daemon pool thread, started on construction, that runs one submitted task at a time. Submit
 * stores a single pending task and wakes the thread. The thread rechecks at least once a second,
 * so a task stored while it was busy is still picked up.
 */
package calmelio;

import com.syntevo.q.core.log.util.QGlobalExceptionHandler;

final class WorkerThread2 extends Thread {
	private static final ComponentLogger logger = LogFactory.getLogger("q.threadPool.thread");

	private final ThreadPool pool;
	private Runnable task;
	private boolean stopped;

	public WorkerThread2(ThreadPool pool) {
		this.pool = (ThreadPool) Checks.requireNonNull(pool);

		this.setDaemon(true);
		this.start();
	}

	public void run() {
		while (true) {
			Runnable task = null;
			synchronized (this) {
				while (task == null) {
					if (this.stopped) return;

					try {
						this.wait(1000L);
					} catch (InterruptedException ignore) {
					}

					task = this.task;
				}

				this.task = null;
			}

			try {
				// Failures go to the global exception handler, and the pool is told in finally, so
				// the thread is reported free even after an error.
				task.run();
			} catch (Throwable t) {
				QGlobalExceptionHandler.handleException(t);
			} finally {
				this.pool.threadFinished(this, task);
			}
		}
	}

	public void submit(Runnable task) {
		synchronized (this) {
			this.task = task;
			this.notify();
		}
	}
}
