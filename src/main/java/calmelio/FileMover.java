package calmelio;

import java.io.File;
import java.io.IOException;

/**
 * Moves a completely received temporary file to its place in the working copy, for example
 * while converting line endings or encoding.
 */
public interface FileMover {

  /**
   * Replaces the target with the content of the source; the caller deletes the source afterwards.
   */
  void move(File source, File target, FileProgress progress) throws IOException;
}
