package calmelio;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shutdown hook that closes every file still registered in {@link FileHandleRegistry}.
 */
final class FileHandleCloser extends Thread {

  FileHandleCloser() {
    super("FileHandleCloser");
  }

  public void run() {
    final Map openFiles = FileHandleRegistry.getOpenFiles();
    final List handles;
    // The map is copied and cleared while its lock is held, then the files are closed outside the
    // lock so slow closes do not block other threads.
    synchronized (openFiles) {
      handles = new ArrayList(openFiles.values());
      openFiles.clear();
    }
    for (Iterator it = handles.iterator(); it.hasNext();) {
      try {
        ((RandomAccessFile) it.next()).close();
      } catch (IOException e) {
        // The VM is shutting down; a file that cannot be closed is left to the OS.
      }
    }
  }
}
