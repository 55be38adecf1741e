package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads the sticky tag of a working directory from its CVS/Tag file.
 */
final class DirectoryTagReader {

  private DirectoryTagReader() {
  }

  /**
   * The first line of CVS/Tag ("T" or "N" and a tag, or "D" and a date), or null if the directory
   * has none or it cannot be read.
   */
  static String readTag(File directory) {
    File tagFile = new File(new File(directory, "CVS"), "Tag");
    // Without a Tag file the directory has no sticky tag; a missing CVS folder ends here too.
    if (!tagFile.isFile()) {
      return null;
    }
    try {
      BufferedReader reader = new BufferedReader(new FileReader(tagFile));
      try {
        String line = reader.readLine();
        // An empty first line counts as no tag, as does an empty file.
        return line != null && line.length() > 0 ? line : null;
      }
      finally {
        // Closed even when reading fails; a failed read or close gives null.
        reader.close();
      }
    }
    catch (IOException e) {
      return null;
    }
  }
}
