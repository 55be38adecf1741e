/*
 * Runnable that performs its focus-cycle action on every run but runs the wrapped Runnable only on
 * the first run.
 */
package calmelio;

public final class RunOnce implements Runnable {

    private final FocusCycleAction onceGuard;

    private Runnable runOnce;


    public RunOnce(final FocusCycle aCycle, final Runnable aRunOnce) {
        onceGuard = new FocusCycleAction(aCycle);
        runOnce = aRunOnce;
    }


    public void run() {
        onceGuard.perform();

        if (runOnce != null) {
            final Runnable toRun = runOnce;
            // The field is cleared before the call, so a re-entrant or later run skips it, even if
            // toRun throws.
            runOnce = null;
            toRun.run();
        }
    }

}
