package calmelio;

import java.util.Collection;
import java.util.Iterator;

/**
 * Static string helpers for building command lines.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Appends the items separated by blanks; an item containing a blank is quoted.
	 */
	public static void appendList(Collection items, StringBuffer buffer) {
		for (Iterator it = items.iterator(); it.hasNext();) {
			// String.valueOf turns a null item into "null".
			String item = String.valueOf(it.next());
			// Only a blank triggers quoting; for example [a, b c] gives: a "b c".
			if (item.indexOf(' ') >= 0) {
				buffer.append('"').append(item).append('"');
			} else {
				buffer.append(item);
			}
			// No blank follows the last item, and an empty collection appends nothing.
			if (it.hasNext()) {
				buffer.append(' ');
			}
		}
	}

	/**
	 * Trims the text; null and blank text give null.
	 */
	public static String trimToNull(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		return text.length() == 0 ? null : text;
	}

	/**
	 * Trims the text; null gives the empty string.
	 */
	public static String trimOrDefault(String text) {
		return text == null ? "" : text.trim();
	}

	/**
	 * The part after the first occurrence of marker, or null if the text does not contain it.
	 */
	public static String substringAfter(String text, String marker) {
		int index = text.indexOf(marker);
		// For example ("key=value", "=") gives "value"; a marker at the very end gives the empty
		// string.
		return index < 0 ? null : text.substring(index + marker.length());
	}
}
