/*
 * Defines three fixed refresh intervals, each with a name, a display label and a length in days,
 * and decides whether an interval has elapsed since a time stamp.
 */
package calmelio;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Intervals for automatic refreshing of content
 */
public final class RefreshInterval extends NamedEnum implements Described
{
    public static final RefreshInterval DAILY = new RefreshInterval("daily", "Daily", 1);
    public static final RefreshInterval WEEKLY = new RefreshInterval("weekly", "Weekly", 7);
    public static final RefreshInterval MONTHLY = new RefreshInterval("monthly", "Monthly", 30);

    public static List getAll()
    {
        return Collections.unmodifiableList(Arrays.asList(new RefreshInterval[]{DAILY, WEEKLY, MONTHLY}));
    }

    /**
     * Checks whether the given refresh interval has passed since the given date.
     * Returns true if no date is given.
     */
    public static boolean isDue(Date timeStamp, RefreshInterval interval)
    {
        // A missing time stamp counts as never refreshed, so the interval is due.
        if (timeStamp == null)
            return true;
        // Days become milliseconds in long arithmetic; for example WEEKLY adds 7 * 86,400,000 =
        // 604,800,000 ms to the stamp.
        long due = timeStamp.getTime() + interval.days * 24L * 60L * 60L * 1000L;
        long now = System.currentTimeMillis();
        // Strictly later: at exactly the due instant the interval is not yet due.
        return now > due;
    }

    private final String label;
    private final int days;

    private RefreshInterval(final String name, String label, int days)
    {
        super(name);
        this.label = label;
        this.days = days;
    }

    public String getLabel()
    {
        return label;
    }
}
