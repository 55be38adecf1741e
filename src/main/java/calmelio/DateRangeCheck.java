package calmelio;

import java.util.Date;
import java.util.List;

/**
 * Verifies that all specified files were checked out between the two specified
 * dates.
 */
final class DateRangeCheck extends FileCheckTask {

    /** Start date. */
    private final Date start;

    /** End date. */
    private final Date end;

    /** The file infos. */
    private final List items;

    /** How the dates are fetched before the check. */
    private final DateFetchMode mode;

    /**
     * Creates a new <code>DateRangeCheck</code> instance.
     */
    public DateRangeCheck(final List items, final Date start, final Date end,
            final CheckHandler handler, final CheckTarget object,
            final CheckContext context, final DateFetchMode mode,
            final ActionContext2 providerSecurity,
            final Target ceRef) {
        super(handler, object, context, providerSecurity, ceRef);
        this.start = (Date) Checks.requireNonNull(start);
        // end is the only date that is not null-checked.
        this.end = end;
        this.items = (List) Checks.requireNonNull(items);
        this.mode = (DateFetchMode) Checks.requireNonNull(mode);
    }

    /**
     * Overridden for performing the task.
     */
    public boolean perform(final Event event,
            final CancelFlag blocker, final ProgressTracker parent) {
        final double getDateSplit;
        if (mode == DateFetchMode.SKIP) {
            // In SKIP mode no dates are fetched and the whole progress range goes to the check.
            getDateSplit = 0.0;
        } else {
            // Fetching gets 80% of the progress, and the check gets the remaining 20%.
            getDateSplit = 0.8;
            final Event getDateEvent = ProgressUtil.subRange(event, 0.0, getDateSplit);
            if (!fetchDates(items, mode == DateFetchMode.REFRESH, parent,
                    getDateEvent, blocker)) {
                // A failed or cancelled fetch ends the task without checking.
                return false;
            }
        }
        final Event checkEvent = ProgressUtil.subRange(event, getDateSplit, 1.0);
        return checkDates(items, start, end, checkEvent);
    }
}
