package calmelio;

import java.util.Date;

/**
 * One line of an annotated file: the revision that last changed it, its author and date, and the
 * text.
 */
public final class AnnotatedLine {
  private final String revision;
  private final String author;
  private final Date date;
  private final String text;

  /**
   * Values are kept as given and not checked; the Date is kept by reference, so changing it later
   * changes this line.
   */
  public AnnotatedLine(String revision, String author, Date date, String text) {
    this.revision = revision;
    this.author = author;
    this.date = date;
    this.text = text;
  }

  public String getRevision() {
    return revision;
  }

  public String getAuthor() {
    return author;
  }

  /** The day of the change; <code>null</code> if the server sent an unreadable date. */
  public Date getDate() {
    return date;
  }

  public String getText() {
    return text;
  }
}
