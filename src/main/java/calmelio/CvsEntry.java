/*
 * Holds one line of a CVS Entries file: the name, revision, the timestamp or conflict field,
 * keyword options, and at most one sticky value (a tag, a sticky date or a date stamp), plus a
 * directory flag. Instances come only from the static factories. parseEntryLine splits a
 * slash-separated line into the fields, and toString writes them back in the same layout. The
 * sticky setters keep the three sticky fields mutually exclusive, and equality and hashing look at
 * the name alone. Dates use one shared ctime-style UTC formatter, and it is used only inside
 * methods synchronized on the class.
 */
package calmelio;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CvsEntry {

    /**
     * Used only to report timestamps that could not be parsed.
     */
    private static final Logger logger = LogFactory.getLogger("javacvs.entry");

    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy.MM.dd.hh.mm.ss");
    /**
     * Created lazily by getDateFormat. SimpleDateFormat is not safe for concurrent use, so the
     * formatter is reached only from the class-synchronized formatDate and parseDate.
     */
    private static SimpleDateFormat ctimeFormat = null;


    /**
     * Formats in ctime style in UTC, as CVS Entries files store it, for example "Thu Dec 02 20:03:54 2004".
     */
    public static synchronized String formatDate(final Date date) {
        // Synchronized on the class, the same lock that parseDate takes, so the shared formatter
        // is never used by two threads at once.
        return getDateFormat().format(date);
    }

    /**
     * A directory entry is flagged as one, so toString writes it with the "D/" prefix.
     */
    public static CvsEntry parseDirectory(final String dirName) {
        final CvsEntry newEntry = new CvsEntry();
        newEntry.setName(dirName);
        newEntry.setDirectory(true);
        return newEntry;
    }

    /**
     * Only the name is set, so toString gives "/a////" for a file named "a".
     */
    public static CvsEntry parseFile(final String file) {
        final CvsEntry newEntry = new CvsEntry();
        newEntry.setName(file);
        newEntry.setDirectory(false);
        return newEntry;
    }

    /**
     * For example, "/foo.c/1.2/Thu Dec 02 20:03:54 2004/-kb/TREL1" gives name "foo.c", revision
     * "1.2", a parsed timestamp, options "-kb" and sticky tag "REL1".
     */
    public static CvsEntry parseEntryLine(String entryLine) {
        final CvsEntry newEntry = new CvsEntry();
        newEntry.parseLine(entryLine);
        return newEntry;
    }

    private String name;
    private Date timestamp;
    private String revision;
    /**
     * Set when the timestamp field contains '+', and equalsFlag below when it contains '='.
     */
    private boolean plusFlag;
    private boolean equalsFlag;
    /**
     * Holds the timestamp field exactly as given, flags included; toString writes this value back,
     * not rawTimestamp.
     */
    private String conflict;
    /**
     * The timestamp field after the flag prefix is stripped, or null when nothing is left.
     */
    private String rawTimestamp;
    private String options;
    private String stickyDate;
    private String stickyTag;
    /**
     * Set from a sticky field that starts with "D"; toString writes it back with that prefix.
     */
    private String dateStamp;
    private Date cachedDate;
    private boolean directory;

    private CvsEntry() {
    }

    public String toString() {
        final StringBuffer entry = new StringBuffer();
        // A directory line starts with "D/", and a file line starts with just "/".
        if (directory) {
            entry.append("D/");
        } else {
            entry.append('/');
        }
        // Without a name only the prefix is written, for example "/" or "D/".
        if (name != null) {
            entry.append(name);
            entry.append('/');
            if (revision != null) {
                entry.append(revision);
            }
            entry.append('/');
            if (conflict != null) {
                entry.append(conflict);
            }
            entry.append('/');
            if (options != null) {
                entry.append(options);
            }
            entry.append('/');
            // At most one sticky value is written. A tag and a sticky date both take the "T"
            // prefix, and a date stamp takes "D".
            if (stickyTag != null) {
                entry.append("T");
                entry.append(stickyTag);
            } else if (stickyDate != null) {
                entry.append("T");
                entry.append(stickyDate);
            } else if (dateStamp != null) {
                entry.append("D");
                entry.append(dateStamp);
            }
        }


        return entry.toString();
    }

    public boolean equals(Object obj) {
        // Only objects of exactly this class can be equal.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        final String otherName = ((CvsEntry) obj).name;
        // Two entries with null names are equal, which matches hashCode returning 0 for a null
        // name.
        return name == otherName || name != null && name.equals(otherName);
    }

    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public String getName() {
        return name;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setConflict(String conflict) {
        this.conflict = conflict;
    }

    public String getOptions() {
        return options;
    }

    public String getStickyTag() {
        return stickyTag;
    }

    public void setStickyTag(String tag) {
        // Each sticky setter clears the other two values, so getStickyValue and toString never see
        // more than one of them.
        stickyTag = tag;
        stickyDate = null;
        dateStamp = null;
        cachedDate = null;
    }

    public String getStickyDate() {
        return stickyDate;
    }

    public void setStickyDate(String date) {
        stickyTag = null;
        stickyDate = date;
        dateStamp = null;
        cachedDate = null;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    public void setDateStamp(String value) {

        stickyTag = null;
        stickyDate = null;
        dateStamp = value;
        cachedDate = null;
    }

    public String getStickyValue() {
        // The order is tag first, then sticky date, then date stamp; the result is null when none
        // is set.
        if (stickyTag != null) {
            return stickyTag;
        }
        if (stickyDate != null) {
            return stickyDate;
        }
        return dateStamp;
    }

    public void copyStickyFrom(CvsEntry o) {
        // Copies all sticky fields as they are; a null argument throws NullPointerException.
        stickyTag = o.stickyTag;
        stickyDate = o.stickyDate;
        dateStamp = o.dateStamp;
        cachedDate = o.cachedDate;
    }

    /**
     * Parse e.g. <code>TA001</code> or <code>D20041202 20:03:54</code>.
     *
     * @param stickyValue The sticky value to parse.
     */
    public void parseStickyLine(String stickyValue) {

        // Can be null, tag-based, date-based or date string.
        if (stickyValue == null) {
            clearSticky();
            return;
        }

        // Date or tag
        if (stickyValue.startsWith("T")) {
            final String value = stickyValue.substring("T".length());
            if (value.length() == 0) {
                // no value follows
                clearSticky();
                return;
            }
            // Date ==> begins with a number
            char firstChar = value.charAt(0);
            // A leading digit selects the date form: "T20041202" becomes sticky date "20041202",
            // while "TA001" becomes tag "A001".
            if (firstChar >= '0' && firstChar <= '9') {
                setStickyDate(value);
            } else {
                setStickyTag(value);
            }
            return;
        }

        // date following
        if (stickyValue.startsWith("D")) {
            // A bare "D" sets an empty date stamp rather than clearing it, so toString writes "D"
            // again. Values starting with any other character leave the sticky fields unchanged.
            setDateStamp(stickyValue.substring("D".length()));
        }
        // else just ignore
    }

    public boolean isBinary() {
        // Only the exact option string "-kb" counts as binary.
        return options != null && options.equals("-kb");
    }

    public boolean isAdded() {
        // Revision "0" marks an entry that has been added but not yet committed.
        return revision != null && revision.equals("0");
    }

    public boolean isRemoved() {
        return revision != null && revision.startsWith("-");
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean hasPlusFlag() {
        return plusFlag;
    }

    public String getRawTimestamp() {
        return rawTimestamp;
    }

    public boolean hasEqualsFlag() {
        return equalsFlag;
    }


    public void setDummyTimestamp() {
        // The value is one of the markers that setRawTimestamp leaves unparsed, so timestamp stays
        // null.
        setRawTimestamp("dummy timestamp");
    }

    public void setRawTimestamp(String timestampString) {
        // The untouched text goes into conflict so that toString can reproduce the field, flags
        // included.
        setConflict(timestampString);
        rawTimestamp = timestampString;
        timestamp = null;
        plusFlag = false;
        equalsFlag = false;

        // sanity check
        if (timestampString == null
                || timestampString.equals("dummy timestamp")
                || timestampString.equals("Result of merge")
                || timestampString.equals("dummy timestamp from new-entry")) {
            // For null or a known marker string, rawTimestamp keeps the text, timestamp stays null
            // and both flags stay false.
            return;
        }

        int prefixLength = 0;
        // The prefix runs through whichever of '+' and '=' comes later. For "Result of merge+Thu
        // Dec 02 20:03:54 2004", '+' is at index 15, so prefixLength is 16 and the date that
        // follows gets parsed.
        int plusIndex = rawTimestamp.indexOf("+");
        if (plusIndex >= 0) {
            plusFlag = true;
            prefixLength = plusIndex + 1;
        }

        int equalIndex = rawTimestamp.indexOf((int) '=');
        if (equalIndex >= 0) {
            equalsFlag = true;
            prefixLength = Math.max(prefixLength, equalIndex + 1);
        }

        if (prefixLength > 0) {
            rawTimestamp = rawTimestamp.substring(prefixLength);
        }

        // For example, "+" alone leaves an empty string, which becomes null while plusFlag stays
        // true.
        if (rawTimestamp.length() == 0) {
            // nothing left after the flags
            rawTimestamp = null;
        } else if (rawTimestamp.startsWith("Initial ")) {
            // not a date, keep only the raw value
        } else {
            // A date that fails to parse is logged, and timestamp stays null.
            timestamp = parseDate(rawTimestamp);
        }
    }


    public void unmarkRemoved() {
        // For example, "-1.2" becomes "1.2"; any other revision, null included, throws
        // IllegalStateException.
        if (revision != null && revision.startsWith("-")) {
            revision = revision.substring("-".length());
        } else {
            throw new IllegalStateException(
                    "No removed entry (" + this.toString() + ")");
        }
    }

    public boolean markRemoved() {
        // A null revision throws IllegalStateException. Revision "0" returns false and stays
        // unchanged. Otherwise "1.2" becomes "-1.2" and the method returns true.
        if (revision == null) {
            throw new IllegalStateException(
                    "No added entry (" + this.toString() + ")");
        }
        if (revision.equals("0")) {
            return false;
        }
        revision = "-" + revision;
        return true;
    }


    // -- private ---------------------------------------------------------

    private void setName(String directoryName) {
        name = directoryName;
    }

    private void setDirectory(boolean truth) {
        directory = truth;
    }

    private void parseLine(String aLine) {
        int startIndex;
        // With the "D/" prefix the name starts one character later, because startIndex points at
        // the slash.
        if (aLine.startsWith("D/")) {
            directory = true;
            startIndex = 1;
        } else {
            directory = false;
            startIndex = 0;
        }

        int slash;
        int slash2;
        int slash3;
        int slash4;
        slash = aLine.indexOf('/', startIndex + 1);
        // A missing slash (-1) or an empty name, as in "//1.1///", returns early and leaves every
        // field null. Only this case is caught; the remaining fields are read by position between
        // the following slashes.
        if (slash < startIndex + 2) {
            // not existent, or no name
            return;
        }

        slash2 = aLine.indexOf('/', slash + 1);
        slash3 = aLine.indexOf('/', slash2 + 1);
        slash4 = aLine.indexOf('/', slash3 + 1);

        name = aLine.substring(startIndex + 1, slash);
        revision = aLine.substring(slash + 1, slash2);
        // An empty timestamp or options field is skipped, which leaves that value null.
        if (slash3 - slash2 > 1) {
            setRawTimestamp(aLine.substring(slash2 + 1, slash3));
        }
        if (slash4 - slash3 > 1) {
            options = aLine.substring(slash3 + 1, slash4);
        }
        // The sticky field is parsed only when characters follow the last slash. For "D/sub////"
        // nothing follows, so no sticky value is set, and the revision is the empty string.
        if (slash4 != aLine.length() - 1) {
            parseStickyLine(aLine.substring(slash4 + 1));
        }
    }

    private void clearSticky() {
        stickyTag = null;
        stickyDate = null;
        dateStamp = null;
        cachedDate = null;
    }


    // -- date format -----------------------------------------------------

    private static DateFormat getDateFormat() {
        // Not synchronized itself; every caller holds the class lock. Locale.US keeps day and
        // month names in English whatever the default locale is, and UTC matches the CVS
        // timestamps.
        if (ctimeFormat == null) {
            ctimeFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy",
                    Locale.US);
            ctimeFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }
        return ctimeFormat;
    }

    /**
     * Both parse failures are logged and give null.
     */
    private static synchronized Date parseDate(String dateString) {
        try {
            return getDateFormat().parse(dateString);
        } catch (ParseException e) {
            logger.error("Date '" + dateString + "' could not be parsed", e);
        } catch (NumberFormatException e) {
            logger.error("Date '" + dateString + "' could not be parsed", e);
        }
        return null;
    }

}
