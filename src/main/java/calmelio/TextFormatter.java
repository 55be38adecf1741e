package calmelio;

/**
 * Turns objects into the text shown for them. The default form of a line is the line without a
 * trailing carriage return, which a line break of "\r\n" leaves behind.
 */
public class TextFormatter {
	public final String format(Object object) {
		// Null gives the empty text and never reaches formatObject.
		return object == null ? "" : formatObject(object);
	}

	protected String formatObject(Object object) {
		final String text = object.toString();
		// Strips only one carriage return: "a\r\r" becomes "a\r".
		return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
	}
}
