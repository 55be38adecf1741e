package calmelio;

/**
 * Thrown by a step of a request when it cannot complete, to stop the steps that follow.
 */
final class StepFailedException extends CancelledException {
}
