package calmelio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Opens the stream output is written to; the caller closes it.
 */
public interface OutputSource {

  /**
   * Throws IOException when the stream cannot be opened.
   */
  OutputStream openOutputStream() throws IOException;
}
