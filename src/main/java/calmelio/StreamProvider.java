package calmelio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens a new output stream on each call; the caller closes it.
 */
public interface StreamProvider {

  /**
   * Each call opens a fresh stream, so callers never share one.
   */
  OutputStream openStream() throws IOException;
}
