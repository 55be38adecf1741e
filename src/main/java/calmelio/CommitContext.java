package calmelio;

/**
 * The commit that a {@link CommitStep} lets go on once the message was accepted.
 */
interface CommitContext {

  /**
   * Called only after the message check accepted the message.
   */
  void proceed();
}
