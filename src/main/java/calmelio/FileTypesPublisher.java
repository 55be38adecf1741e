package calmelio;

import java.util.List;

/**
 * Shows the file types found by a {@link FileTypeScanner} in its table; runs on the event
 * dispatch thread.
 */
class FileTypesPublisher implements Runnable {
  final FileTypeScanner owner;
  private final List entries;

  FileTypesPublisher(FileTypeScanner owner, List entries) {
    this.owner = owner;
    this.entries = entries;
  }

  /**
   * This must run on the event dispatch thread because it replaces the table's rows; the list is
   * handed over as is.
   */
  public void run() {
    FileTypeScanner.getRepositoryFiles(owner).setRows(entries);
  }
}
