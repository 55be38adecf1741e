/*
 * The target and the boolean are fixed at construction, so run passes the value chosen when the
 * runnable was created, not one read later.
 */
package calmelio;

/**
 * Passes a value to an InvocationTarget when run.
 */
class DeferredInvocation implements Runnable {
    final InvocationTarget target;
    final boolean value;
    final IgnoredFilesAction owner;

    DeferredInvocation(IgnoredFilesAction owner, InvocationTarget target, boolean value) {
        this.owner = owner;
        this.target = target;
        this.value = value;
    }

    public void run() {
      target.setValue(value);
    }
}
