package calmelio;

/**
 * Receives the files a command wrote its output to.
 */
public interface OutputListener {

  /**
   * output names the files the command wrote.
   */
  void copyOutput(CommandOutput output);
}
