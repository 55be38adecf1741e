package calmelio;

import java.io.File;

/**
 * Checks a file chosen by the user; a refused file is reported to the user by the validator.
 */
public interface FileValidator {

  /**
   * Returns false to refuse the file; the validator itself tells the user, so callers need not.
   */
  boolean isAcceptable(File value);
}
