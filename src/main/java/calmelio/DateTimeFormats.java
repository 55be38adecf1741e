/*
 * Holds user-chosen date and time patterns and lazily builds cached, wrapped DateFormat objects
 * from them. Unset patterns are filled on first use from the locale's short styles. Each setter
 * drops every cached format built from the changed pattern. The patterns are read from and written
 * to XML.
 */
package calmelio;

import java.text.DateFormat;

public class DateTimeFormats implements Content {
	private String timePattern;
	private String datePattern;
	private DateFormat dateTimeFormat;
	private DateFormat dateFormat;
	private DateFormat timeFormat;

	public DateFormat getDateTimeFormat() {
		if (this.dateTimeFormat == null) {
			// The combined pattern is date, space, time; for example "yyyy-MM-dd" and "HH:mm:ss"
			// give "yyyy-MM-dd HH:mm:ss". If createFormat yields null, the locale's default
			// instance is used instead.
			this.dateTimeFormat = DateUtils.createFormat(this.getDateTimePattern());

			if (this.dateTimeFormat == null) this.dateTimeFormat = DateFormat.getDateTimeInstance();

			this.dateTimeFormat = DateUtils.newFormatWrapper(this.dateTimeFormat);
		}

		return this.dateTimeFormat;
	}

	public DateFormat getDateFormat() {
		if (this.dateFormat == null) {
			this.ensureDatePattern();
			this.dateFormat = DateUtils.createFormat(this.datePattern);

			if (this.dateFormat == null) {
				this.dateFormat = DateFormat.getDateInstance();
			}

			this.dateFormat = DateUtils.newFormatWrapper(this.dateFormat);
		}

		return this.dateFormat;
	}

	public DateFormat getTimeFormat() {
		if (this.timeFormat == null) {
			this.ensureTimePattern();
			this.timeFormat = DateUtils.createFormat(this.timePattern);

			if (this.timeFormat == null) {
				this.timeFormat = DateFormat.getTimeInstance();
			}

			this.timeFormat = DateUtils.newFormatWrapper(this.timeFormat);
		}

		return this.timeFormat;
	}

	public String getDateTimePattern() {
		this.ensureDatePattern();
		this.ensureTimePattern();
		return (new StringBuffer()).append(this.datePattern).append(' ').append(this.timePattern).toString();
	}

	public String getDatePattern() {
		this.ensureDatePattern();
		return this.datePattern;
	}

	public void setDatePattern(String pattern) {
		this.datePattern = pattern;
		// Both formats that depend on the date pattern are cleared, so the next getter rebuilds
		// them from the new pattern.
		this.dateFormat = null;
		this.dateTimeFormat = null;
	}

	public String getTimePattern() {
		this.ensureTimePattern();
		return this.timePattern;
	}

	public void setTimePattern(String pattern) {
		this.timePattern = pattern;
		this.timeFormat = null;
		this.dateTimeFormat = null;
	}

	private void ensureTimePattern() {
		if (this.timePattern == null) {
			// Style 3 is DateFormat.SHORT; the pattern is derived from it by DateUtils.patternOf,
			// with "HH:mm:ss" as the second argument.
			DateFormat format = DateFormat.getTimeInstance(3);
			this.timePattern = DateUtils.patternOf(format, "HH:mm:ss");
		}
	}

	private void ensureDatePattern() {
		if (this.datePattern == null) {
			DateFormat format = DateFormat.getDateInstance(3);
			this.datePattern = DateUtils.patternOf(format, "yyyy-MM-dd");
		}
	}

	public void writeTo(XmlWriter writer) {
		// Writes the fields as they stand; once a getter has filled in a locale default, that
		// default is written too.
		writer.writeString("datePattern", this.datePattern);
		writer.writeString("timePattern", this.timePattern);
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// A missing entry reads as null, so the locale default is rebuilt on next use.
		this.datePattern = reader.readString("datePattern", (String) null);
		this.timePattern = reader.readString("timePattern", (String) null);
	}
}
