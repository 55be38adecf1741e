package calmelio;

/**
 * Receives the problems found while a configuration is read.
 */
interface ProblemReporter {

  /**
   * Called with each warning found while the configuration is read.
   */
  void report(ConfigWarning warning);
}
