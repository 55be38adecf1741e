package calmelio;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The log of one working-copy file as the log listing reports it: its revisions, in the order
 * they were listed. A file that was listed without revisions has none.
 */
public final class LogFileWriter {
  private final File file;
  private final List revisions = new ArrayList();

  public LogFileWriter(File file) {
    ArgChecks.checkNotNull(file);
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  /** Adds a revision of the file. */
  public void append(Date date, String revision, String author, String message) {
    // Each call adds a new entry, even for a revision number already added.
    LogEntry2 entry = new LogEntry2(revision);
    entry.setDate(date);
    entry.setAuthor(author);
    entry.setMessage(message);
    revisions.add(entry);
  }

  /** The {@link LogEntry2}s of the file. */
  public List getRevisions() {
    // A read-only view of the live list; later appends show through it.
    return Collections.unmodifiableList(revisions);
  }
}
