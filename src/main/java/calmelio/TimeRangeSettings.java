package calmelio;

import java.util.Date;

/** Setting object which stores the date or daterange used for updating. */
public final class TimeRangeSettings
    implements Content
{
    /** Number of days Update should look back. */
    private int days = 14;
    /** The time to update or the start of the update range. */
    private long time = -1;
    /** The end of the update range. */
    private long toTime = -1;
    /** True if update should be done with an absolute date. */
    private boolean absolute;
    /** The refresh mode to apply before performing the update. */
    private RefreshMode refresh = RefreshMode.WHEN_EMPTY;

    /**
     * Get the number of days to look back for the update.
     * @return the number of days to look back for the update.
     */
    public int getDays() {
        return days;
    }

    /**
     * Set the number of days to look back for the update.
     * @param days the number of days to look back.
     */
    public void setDays(int days) {
        this.days = days;
        this.absolute = false;
    }

    /**
     * Get the date used for updating. This can be the start of an update range.
     * @return the date used for updating.
     */
    public Date getTime() {
        // A negative value marks "not set", so times before the epoch cannot be stored.
        return time >= 0 ? new Date(time) : null;
    }

    /**
     * Get the end of an update range.
     * @return the end of an update range.
     */
    public Date getToTime() {
        return toTime >= 0 ? new Date(toTime) : null;
    }

    /**
     * Set the date used for updating.
     * @param time the date. If the time is <code>null</code>, the settings are
     * changed to <code>isAbsolute()</code> returning <code>false</code>.
     */
    public void setTime(Date time) {
        // A null date clears the time and turns absolute mode off; any non-null date turns it on.
        this.time = time != null ? time.getTime() : -1;
        absolute = time != null;
    }

    /**
     * Set the end of an update range.
     * @param toTime the end of the update range.
     */
    public void setToTime(Date toTime) {
        // Does not change the absolute flag; the end date only matters while a start date is set.
        this.toTime = toTime != null ? toTime.getTime() : -1;
    }

    /**
     * Check if the dates are set to an absolute range.
     * @return <code>true</code> if update should be performed for an absolute
     * date range; <code>false</code> if update should be done depending on the
     * number of days to look back.
     */
    public boolean isAbsolute() {
        // Both the flag and a stored start time are needed, so a flag read back without a time
        // still counts as relative.
        return absolute && time >= 0;
    }

    /**
     * Get the refresh mode to use before performing the update.
     * @return the refresh mode to use before performing the update.
     */
    public RefreshMode getRefresh() {
        return refresh;
    }

    /**
     * Set the refresh mode to use before performing the update.
     * @param refresh the refresh mode to use before performing the update.
     */
    public void setRefresh(RefreshMode refresh) {
        // Null is rejected so getRefresh never returns null.
        Checks.requireNonNull(refresh);
        this.refresh = refresh;
    }

    /** {@inheritDoc} */
    public void writeTo(XmlWriter writer) {
        writer.writeInt("days", days);
        writer.writeLong("time", time);
        writer.writeLong("toTime", toTime);
        writer.writeBoolean("absolute", absolute);
        RefreshMode.store(writer, "refresh", refresh);
    }

    /** {@inheritDoc} */
    public void readFrom(XmlReader reader) throws XmlParseException {
        // Each field falls back to its current value when the key is missing, so older files keep
        // the defaults.
        days = reader.readInt("days", days);
        time = reader.readLong("time", time);
        toTime = reader.readLong("toTime", toTime);
        absolute = reader.readBoolean("absolute", absolute);
        refresh = RefreshMode.load(reader, "refresh", refresh);
    }
}
