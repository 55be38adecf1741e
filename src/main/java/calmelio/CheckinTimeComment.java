/*
 * Produces the request text "Checkin-time <date>" followed by a newline, for a non-null Date given
 * at construction. All instances share one lazily created formatter.
 */
package calmelio;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CheckinTimeComment extends CvsRequest
{
  //~ Static fields/initializers ---------------------------------------------------------------------------------------

  private static DateFormat dateFormat;

  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final Date checkinTime;

  //~ Methods ----------------------------------------------------------------------------------------------------------

  private static synchronized String formatDate(Date time)
  {
    // The formatter is created on the first call and then shared by all instances. The method is
    // synchronized because SimpleDateFormat is not thread-safe.
    if (dateFormat == null)
    {
      // Locale.US keeps the month abbreviation in English whatever the default locale is. The
      // pattern gives the two-digit day, the short month, the four-digit year, 24-hour time and
      // the zone name.
      dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss z", Locale.US);
    }

    String result = dateFormat.format(time);
    return result;
  }

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new CheckinTimeComment object.
   *
   * @param checkinTime a time
   */
  public CheckinTimeComment(Date checkinTime)
  {
    ArgChecks.checkNotNull(checkinTime);
    this.checkinTime = checkinTime;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public String describe()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("Checkin-time ");
    buffer.append(formatDate(checkinTime));
    // The newline ends this request line.
    buffer.append('\n');
    return buffer.toString();
  }
}
