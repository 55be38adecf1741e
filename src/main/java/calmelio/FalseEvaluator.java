package calmelio;

/**
 * Evaluates to false
 *
 */
final class FalseEvaluator implements Evaluator {
    /**
     * Always returns false
     */
    public boolean evaluate() {
        // This never depends on state, so any caller may share one instance.
        return false;
    }
}
