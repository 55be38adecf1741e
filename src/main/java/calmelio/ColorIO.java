package calmelio;

import java.awt.Color;

/**
 * Reads and writes colors as settings values (the ARGB value as a number).
 */
public final class ColorIO {

	/** Passed as default to tell a missing value from a null one; compared by identity. */
	private static final String MISSING = new String("");

	private ColorIO() {
	}

	/**
	 * Null is written as null.
	 */
	public static void writeColor(XmlWriter writer, String key, Color color) {
		writer.writeString(key, color == null ? null : String.valueOf(color.getRGB()));
	}

	/**
	 * Returns the default when the key is missing and null when null was written.
	 */
	public static Color readColor(XmlReader reader, String key, Color defaultValue) throws XmlParseException {
		// MISSING is a distinct instance, so the identity test tells a missing key from any value
		// read.
		String value = reader.readString(key, MISSING);
		if (value == MISSING) {
			return defaultValue;
		}
		if (value == null) {
			return null;
		}
		try {
			// The stored value is the signed ARGB int; opaque white is stored as -1, and true
			// keeps the alpha.
			return new Color(Integer.parseInt(value.trim()), true);
		} catch (NumberFormatException e) {
			// A stored value that is not an int fails the whole read instead of falling back to
			// the default.
			throw new XmlParseException("Invalid color '" + value + "' for '" + key + "'");
		}
	}
}
