package calmelio;

import java.io.IOException;

/**
 * Receives the directories a path visitor reports.
 */
public interface PathCallback {
  /**
   * Implementations may fail with IOException while handling a directory.
   */
  void pathFound(CvsPathRoot path) throws IOException;
}
