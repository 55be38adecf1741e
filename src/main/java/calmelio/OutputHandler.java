package calmelio;

/**
 * Receives the lines a child process writes.
 */
public interface OutputHandler {

  /** A line of the standard output. */
  void outputLine(String line);

  /** A line of the error output. */
  void errorLine(String line);
}
