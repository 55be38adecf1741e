/*
 * Opens RandomAccessFile handles and records each one in a static map keyed by its File. A
 * FileHandleCloser is registered as a shutdown hook when the class loads.
 */
package calmelio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class FileHandleRegistry {

  /**
   * Keyed by File, so opening the same file twice replaces the earlier handle in the map.
   */
  private static final Map openFiles = new HashMap();

  static {
    Runtime.getRuntime().addShutdownHook(new FileHandleCloser());
  }

  public static RandomAccessFile openFile(File file, String mode) throws FileNotFoundException {
    final RandomAccessFile randomAccessFile = new RandomAccessFile(file, mode);
    openFiles.put(file, randomAccessFile);
    return randomAccessFile;
  }

  static Map getOpenFiles() {
    return openFiles;
  }

}
