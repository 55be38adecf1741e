package calmelio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the output of <code>annotate</code>: per file a header on the error channel
 * (<code>Annotations for path</code>, then a line of stars), then one message line per file line,
 * such as <code>1.2          (jdoe     12-Dec-26): text</code>. Each finished file goes to the
 * execution context as an {@link Annotation}.
 */
final class AnnotationParser extends HistorySelector {
  private static final String HEADER = "Annotations for ";

  private final ExecutionContext context;
  /**
   * US locale so month names such as "Dec" parse under any default locale; not lenient, so a bad
   * date is rejected rather than rolled over.
   */
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yy", Locale.US);
  private Annotation current;

  AnnotationParser(ExecutionContext context) {
    ArgChecks.checkNotNull(context);
    this.context = context;
    dateFormat.setLenient(false);
  }

  public void select(String line, boolean error) {
    if (error) {
      if (line.startsWith(HEADER)) {
        // A new header finishes the previous file, so each file is fired once.
        finish();
        current = new Annotation(line.substring(HEADER.length()));
      }
      return;
    }
    // Message lines before the first header are dropped.
    if (current == null) {
      return;
    }
    AnnotatedLine parsed = parse(line);
    if (parsed != null) {
      current.addLine(parsed);
    }
  }

  /** The last file is complete when the output ends. */
  public void clear() {
    // Fires the last file; a second call does nothing, since current is then null.
    finish();
  }

  private void finish() {
    if (current != null) {
      context.fireEvent(current);
      current = null;
    }
  }

  /** Parses "revision (author date): text"; other lines give <code>null</code>. */
  private AnnotatedLine parse(String line) {
    int open = line.indexOf(" (");
    // Searched after the opening parenthesis; when there is none, from the start of the line.
    int close = line.indexOf("): ", open + 1);
    // open 0 means no revision before the parenthesis, which is rejected as well.
    if (open <= 0 || close < 0) {
      // A line with empty text ends in "):" with no space after it; its text is then empty.
      if (open > 0 && line.endsWith("):")) {
        close = line.length() - 2;
      } else {
        return null;
      }
    }
    String revision = line.substring(0, open).trim();
    String info = line.substring(open + 2, close).trim();
    // Split at the last space, so the author may hold spaces: "jdoe     12-Dec-26" gives "jdoe"
    // and "12-Dec-26".
    int space = info.lastIndexOf(' ');
    if (space < 0) {
      return null;
    }
    String author = info.substring(0, space).trim();
    Date date;
    try {
      date = dateFormat.parse(info.substring(space + 1));
    } catch (ParseException e) {
      // An unreadable date keeps the line, with a null date.
      date = null;
    }
    // The text starts after "): ", leading spaces kept: "1.2 (jdoe 12-Dec-26):  x" gives " x".
    String text = close + 3 <= line.length() ? line.substring(close + 3) : "";
    return new AnnotatedLine(revision, author, date, text);
  }
}
