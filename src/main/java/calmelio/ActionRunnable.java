/*
 * Holds a node, a frame and a path so that TreeActions.onResultEdt can be called with them later,
 * whenever something executes run().
 */
package calmelio;

/** Calls TreeActions#onResultEdt when run. */
class ActionRunnable implements Runnable {
    final TreeActions node;
    final MainFrame dialogDisplayer;
    final String path;

    ActionRunnable(final TreeActions node, final MainFrame dialogDisplayer, final String path) {
        this.node = node;
        this.dialogDisplayer = dialogDisplayer;
        this.path = path;
    }

    public void run() {
        TreeActions.onResultEdt(node, dialogDisplayer, path);
    }
}
