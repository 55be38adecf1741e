package calmelio;

/**
 * A condition evaluated when it is needed.
 */
interface Evaluator {

  /**
   * Evaluated on each call, so the result may differ between calls.
   */
  boolean evaluate();
}
