package calmelio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers for plain strings.
 */
public final class Text {

	private Text() {
	}

	/**
	 * Returns the text, or the empty string for null.
	 */
	public static String normalize(String text) {
		return text == null ? "" : text;
	}

	/**
	 * True for null and the empty string.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean contains(String text, char c) {
		return text != null && text.indexOf(c) >= 0;
	}

	public static boolean contains(String text, String part) {
		return text != null && text.indexOf(part) >= 0;
	}

	/**
	 * True if one of the array's elements equals the value.
	 */
	public static boolean contains(String[] values, String value) {
		if (values == null) {
			return false;
		}
		for (int i = 0; i < values.length; i++) {
			// A null value matches a null element.
			if (value == null ? values[i] == null : value.equals(values[i])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Number of times the character occurs in the text.
	 */
	public static int countOf(String text, char c) {
		int count = 0;
		// Unlike contains, a null text throws NullPointerException here.
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == c) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Joins two parts with the separator; the separator is left out when one part is empty.
	 */
	public static String join(String first, String separator, String second) {
		if (isEmpty(first)) {
			// join(null, "-", "b") gives "b"; join(null, "-", null) gives "".
			return normalize(second);
		}
		if (isEmpty(second)) {
			return first;
		}
		// join("a", "-", "b") gives "a-b".
		return new StringBuffer(first).append(separator).append(second).toString();
	}

	/**
	 * Appends the items to the buffer, each formatted by the formatter, separated by ", ".
	 */
	public static void join(Collection items, StringBuffer buffer, JoinFormatter formatter) {
		// There is no separator after the last item; an empty collection appends nothing.
		for (Iterator it = items.iterator(); it.hasNext();) {
			buffer.append(formatter.format(it.next()));
			if (it.hasNext()) {
				buffer.append(", ");
			}
		}
	}

	/**
	 * Splits the text at each occurrence of the separator. With skipEmpty false, empty parts
	 * (between two adjacent separators or at the ends) are kept, so "a\t\tb" gives "a", "", "b".
	 */
	public static List split(String text, String separator, boolean skipEmpty) {
		List parts = new ArrayList();
		int start = 0;
		for (;;) {
			// split("a,,b", ",", true) gives "a", "b"; split("", ",", false) gives one empty part.
			int index = text.indexOf(separator, start);
			String part = index < 0 ? text.substring(start) : text.substring(start, index);
			if (!skipEmpty || part.length() > 0) {
				parts.add(part);
			}
			if (index < 0) {
				return parts;
			}
			start = index + separator.length();
		}
	}

	/**
	 * Replaces every occurrence of search at or after fromIndex (a negative index counts as 0).
	 */
	public static String replace(String text, String search, String replacement, int fromIndex) {
		// A negative fromIndex counts as 0.
		int index = text.indexOf(search, Math.max(0, fromIndex));
		if (index < 0) {
			return text;
		}
		StringBuffer buffer = new StringBuffer();
		// start is 0, not fromIndex, so text before the first match is copied unchanged:
		// replace("a.b.c", ".", "/", 2) gives "a.b/c".
		int start = 0;
		while (index >= 0) {
			buffer.append(text.substring(start, index)).append(replacement);
			// Matching resumes after the match, so replaced text is never searched again:
			// replace("aaa", "aa", "b", 0) gives "ba".
			start = index + search.length();
			index = text.indexOf(search, start);
		}
		return buffer.append(text.substring(start)).toString();
	}

	/**
	 * Removes the leading and/or trailing characters that occur in trimChars.
	 */
	public static String trim(String text, String trimChars, boolean leading, boolean trailing) {
		int start = 0;
		int end = text.length();
		if (leading) {
			// trim("xxaxx", "x", true, false) gives "axx"; the start < end bound makes trim("xx",
			// "x", true, true) give "".
			while (start < end && trimChars.indexOf(text.charAt(start)) >= 0) {
				start++;
			}
		}
		if (trailing) {
			while (end > start && trimChars.indexOf(text.charAt(end - 1)) >= 0) {
				end--;
			}
		}
		return text.substring(start, end);
	}

	/**
	 * Returns at most the first maxLength characters.
	 */
	public static String truncate(String text, int maxLength) {
		// A negative maxLength makes substring throw.
		return text.length() <= maxLength ? text : text.substring(0, maxLength);
	}

	/**
	 * Returns the buffer's content and empties the buffer.
	 */
	public static String extract(StringBuffer buffer) {
		String text = buffer.toString();
		buffer.setLength(0);
		return text;
	}

	/**
	 * "true"/"false" in any case; null or any other text gives the default.
	 */
	public static boolean parseBoolean(String text, boolean defaultValue) {
		if (text == null) {
			return defaultValue;
		}
		// Surrounding blanks are ignored, so " TRUE " gives true.
		text = text.trim();
		if (text.equalsIgnoreCase("true")) {
			return true;
		}
		if (text.equalsIgnoreCase("false")) {
			return false;
		}
		return defaultValue;
	}

	/**
	 * Removes HTML tags such as "&lt;html&gt;" or "&lt;b&gt;" and resolves the basic entities.
	 * Null gives the empty string.
	 */
	public static String stripMarkup(String text) {
		if (text == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer(text.length());
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Everything after a '<' with no matching '>' is dropped: "a < b" gives "a ". A '>'
			// outside a tag is kept.
			if (c == '<') {
				inTag = true;
			} else if (c == '>' && inTag) {
				inTag = false;
			} else if (!inTag) {
				buffer.append(c);
			}
		}
		String result = buffer.toString();
		// Entities are resolved only after the tags are removed, so "&lt;b&gt;" remains as the
		// text "<b>".
		result = replace(result, "&lt;", "<", 0);
		result = replace(result, "&gt;", ">", 0);
		result = replace(result, "&nbsp;", " ", 0);
		// "&amp;" goes last, so "&amp;lt;" becomes "&lt;" and not "<".
		return replace(result, "&amp;", "&", 0);
	}

	/**
	 * The visible text of a label, without markup and surrounding blanks; null when nothing
	 * visible is left.
	 */
	public static String getDisplayText(String label) {
		String text = stripMarkup(label).trim();
		// A label that is only markup or blanks gives null.
		return text.length() == 0 ? null : text;
	}

	/**
	 * Encodes the text for a URL query such as a mailto link; blanks become "%20".
	 */
	public static String urlEncode(String text) {
		try {
			// URLEncoder encodes blanks as "+". A literal "+" in the input is already encoded as
			// "%2B", so only blanks become "%20".
			return replace(URLEncoder.encode(text, "UTF-8"), "+", "%20", 0);
		} catch (UnsupportedEncodingException ex) {
			// The platform always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(ex.getMessage());
		}
	}
}
