package calmelio;

import java.io.File;

/**
 * Output of a command that was written to a file.
 */
public interface CommandOutput {

  /** The file that holds the output. */
  File getFile();
}
