package calmelio;

import com.syntevo.q.core.log.util.QGlobalExceptionHandler;

/**
 * Default handler for uncaught exceptions, installed by {@link EdtUtil#initialize()}: passes
 * them to the global exception handler.
 */
final class EdtExceptionHandler implements Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread thread, Throwable throwable) {
		// The thread is ignored; every throwable goes to the same global handler.
		QGlobalExceptionHandler.handleException(throwable);
	}
}
