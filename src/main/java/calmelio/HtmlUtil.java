package calmelio;

import java.awt.Color;

/**
 * Static helpers for writing HTML.
 */
public final class HtmlUtil {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private HtmlUtil() {
	}

	/**
	 * Escapes the characters that HTML text cannot hold as they are.
	 *
	 * @param keepSpaces whether spaces become non-breaking spaces, so runs of them stay visible
	 */
	public static String escape(String text, boolean keepSpaces) {
		// Sized for text with nothing to escape; each escape makes the buffer grow.
		final StringBuffer buffer = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// The output fits HTML text and double-quoted attribute values.
			switch (c) {
			case '&':
				buffer.append("&amp;");
				break;
			case '<':
				buffer.append("&lt;");
				break;
			case '>':
				buffer.append("&gt;");
				break;
			case '"':
				buffer.append("&quot;");
				break;
			case ' ':
				// With keepSpaces false, a run of spaces collapses to one space when rendered.
				buffer.append(keepSpaces ? "&nbsp;" : " ");
				break;
			default:
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * @return the colour as #rrggbb
	 */
	public static String toCssColor(Color color) {
		// For example, Color(0, 102, 204) gives "#0066cc".
		final StringBuffer buffer = new StringBuffer("#");
		appendHex(buffer, color.getRed());
		appendHex(buffer, color.getGreen());
		appendHex(buffer, color.getBlue());
		return buffer.toString();
	}

	private static void appendHex(StringBuffer buffer, int value) {
		// High nibble first, then low. Components in 0..255 always give two digits, for example
		// 204 gives "cc".
		buffer.append(HEX[(value >> 4) & 0xf]);
		buffer.append(HEX[value & 0xf]);
	}
}
