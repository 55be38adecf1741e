package calmelio;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: fixed dates and thread-safe date formats.
 */
public final class DateUtils {

	private DateUtils() {
	}

	/**
	 * Midnight (default time zone) of the given day; the month counts from 1 (January).
	 */
	public static Date dateOf(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Without clear, the current time of day and milliseconds would stay in the result; with
		// it the day starts at midnight.
		calendar.clear();
		// Calendar counts months from 0, so month 1 becomes Calendar.JANUARY.
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	/**
	 * A format for the given pattern, or null when the pattern is null or not valid.
	 */
	public static DateFormat createFormat(String pattern) {
		if (pattern == null) {
			return null;
		}
		try {
			// Uses the default locale; a bad pattern throws IllegalArgumentException, which
			// becomes null.
			return new SimpleDateFormat(pattern);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The pattern of the given format, or the default pattern when the format has none.
	 */
	public static String patternOf(DateFormat format, String defaultPattern) {
		if (format instanceof SimpleDateFormat) {
			return ((SimpleDateFormat) format).toPattern();
		}
		return defaultPattern;
	}

	/**
	 * A format that passes every call to the given one, one thread at a time, so it can be shared
	 * between threads (a plain DateFormat cannot).
	 */
	public static DateFormat newFormatWrapper(DateFormat format) {
		Checks.requireNonNull(format);
		return new SynchronizedFormat(format);
	}

	private static final class SynchronizedFormat extends DateFormat {
		private final DateFormat format;

		SynchronizedFormat(DateFormat format) {
			this.format = format;
			// Shares the wrapped format's calendar and number format, so getters and setters
			// inherited from DateFormat act on the wrapped format.
			this.calendar = format.getCalendar();
			this.numberFormat = format.getNumberFormat();
		}

		public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
			// The lock is the wrapped format, so every wrapper around the same format is
			// serialised with the others.
			synchronized (format) {
				return format.format(date, toAppendTo, fieldPosition);
			}
		}

		public Date parse(String source, ParsePosition pos) {
			synchronized (format) {
				return format.parse(source, pos);
			}
		}

		public Object clone() {
			synchronized (format) {
				// The copy wraps a clone of its own, so it shares neither state nor lock with this
				// one.
				return new SynchronizedFormat((DateFormat) format.clone());
			}
		}
	}
}
