package calmelio;

import java.io.File;

/**
 * Holds the directory chosen by the user.
 */
interface DirectorySelection {

  /**
   * The chosen directory, as last set.
   */
  File getDirectory();

  void setDirectory(File directory);
}
