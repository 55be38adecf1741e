package calmelio;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Reads and writes values the {@link XmlReader} and {@link XmlWriter} do not know themselves:
 * dates (as milliseconds) and {@link NamedEnum} constants (by name).
 */
public final class XmlValues {

	/** Passed as default to tell a missing value from a null one; compared by identity. */
	private static final String MISSING = new String("");

	private XmlValues() {
	}

	/**
	 * Writes the date as milliseconds since 1970; null is written as null.
	 */
	public static void writeDate(XmlWriter writer, String key, Date date) {
		// For example a date one second after 1970 is written as "1000".
		writer.writeString(key, date == null ? null : String.valueOf(date.getTime()));
	}

	/**
	 * Returns the default when the key is missing and null when null was written.
	 */
	public static Date readDate(XmlReader reader, String key, Date defaultValue) throws XmlParseException {
		// MISSING comes back only for an absent key; any stored value, whatever its text, is a
		// different instance.
		String value = reader.readString(key, MISSING);
		if (value == MISSING) {
			return defaultValue;
		}
		if (value == null) {
			return null;
		}
		try {
			// Surrounding whitespace is allowed: " 1000 " reads like "1000". Fractions or values
			// beyond the long range throw.
			return new Date(Long.parseLong(value.trim()));
		} catch (NumberFormatException e) {
			throw new XmlParseException("Invalid date '" + value + "' for '" + key + "'");
		}
	}

	/**
	 * Writes the name of the constant; null is written as null.
	 */
	public static void writeValue(XmlWriter writer, String key, NamedEnum value) {
		// Files keep the name, so a renamed constant no longer reads back.
		writer.writeString(key, value == null ? null : value.getName());
	}

	/**
	 * Returns the constant of the given list with the stored name, the default when the key is
	 * missing and null when null was written.
	 *
	 * @throws XmlParseException when no constant has the stored name
	 */
	public static NamedEnum readValue(XmlReader reader, String key, NamedEnum defaultValue, List values) throws XmlParseException {
		String name = reader.readString(key, MISSING);
		if (name == MISSING) {
			return defaultValue;
		}
		if (name == null) {
			return null;
		}
		// The first constant whose name matches exactly wins.
		for (Iterator it = values.iterator(); it.hasNext();) {
			NamedEnum value = (NamedEnum)it.next();
			if (value.getName().equals(name)) {
				return value;
			}
		}
		throw new XmlParseException("Unknown value '" + name + "' for '" + key + "'");
	}
}
