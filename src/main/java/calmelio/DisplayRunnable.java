/*
 * Captures a TreeActions instance and a DialogDisplayer, and passes both to
 * TreeActions.onDisplayEdt when run() is executed.
 */
package calmelio;

/** Calls TreeActions#onDisplayEdt when run. */
class DisplayRunnable implements Runnable {
    final TreeActions entries;
    final DialogDisplayer dialogDisplayer;

    DisplayRunnable(final TreeActions entries,
                    final DialogDisplayer dialogDisplayer) {
        this.entries = entries;
        this.dialogDisplayer = dialogDisplayer;
    }

    public void run() {
        TreeActions.onDisplayEdt(entries, dialogDisplayer);
    }
}
