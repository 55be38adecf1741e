/*
 * A thread base whose run calls doWork and sends any Throwable, errors included, to the global
 * exception handler.
 */
package calmelio;

import com.syntevo.q.core.log.util.QGlobalExceptionHandler;

import java.io.IOException;

public abstract class SafeThread extends Thread {
    public SafeThread() {
    }

    public SafeThread(String name) {
        super(name);
    }

    /**
     * run is final so that subclasses put their work in doWork and cannot bypass the catch.
     */
    public final void run() {
        try {
            doWork();
        } catch (Throwable t) {
            QGlobalExceptionHandler.handleException(t);
        }
    }

    protected abstract void doWork() throws IOException, TaskException;
}
