/*
 * Runs an action request while the window shows a wait cursor and the progress panel starts from
 * zero. Afterwards it always finishes the progress panel and restores the previous cursor, whether
 * the request completes, is cancelled or throws.
 */
package calmelio;

import java.awt.Cursor;
import java.awt.Window;

final class CursorRunner implements ProgressListener {
    private static final Logger log = LogFactory.getLogger("sm.mainFrame.runnableRunner");

    private final Window window;
    private final ProgressPanel progress;

    public CursorRunner(Window window, ProgressPanel progress) {
        this.window = (Window) Checks.requireNonNull(window);
        this.progress = (ProgressPanel) Checks.requireNonNull(progress);
    }

    public void run(ActionRequest request) {
        Cursor oldCursor = window.getCursor();
        window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        progress.setProgress(0.0);
        try {
            log.debug("Starting runnable " + request);
            // The progress panel is passed in both argument positions.
            request.execute(progress, progress);
        } catch (CancelledException e) {
            // Cancellation ends the run quietly and the finally block still restores the cursor;
            // any other exception propagates after the same cleanup.
            return;
        } finally {
            log.debug("Finishing runnable " + request);
            progress.finish();
            window.setCursor(oldCursor);
            log.debug("Finished runnable " + request);
        }
    }
}
