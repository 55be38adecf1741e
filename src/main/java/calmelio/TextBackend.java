package calmelio;

import java.io.IOException;

/**
 * Saves the edited text of an editable compare side.
 */
public interface TextBackend {

  /** Writes the text to the side's file and passes the file on for processing. */
  void save(String text) throws IOException;
}
