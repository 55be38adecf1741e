package calmelio;

import java.io.UnsupportedEncodingException;

/**
 * Percent-encodes text for use in a URL, byte by byte in UTF-8.
 */
final class UrlEncoding {
	private static final String UNRESERVED = "-_.~";
	private static final String URL_SYNTAX = ":/?#[]@!$&'()*+,;=%";

	private UrlEncoding() {
	}

	/**
	 * Letters, digits and -_.~ stay as they are; with keepUrlSyntax the characters that build a
	 * URL (: / ? & = % ...) stay as well, so a whole URL can be passed.
	 */
	static String encode(String text, boolean keepUrlSyntax) {
		if (text == null) {
			// null encodes to an empty string rather than failing.
			return "";
		}
		byte[] bytes;
		try {
			bytes = text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
			throw new IllegalStateException(e.getMessage());
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Java bytes are signed; the mask gives 0..255, so the UTF-8 bytes of "é" read 0xC3
			// and 0xA9.
			int b = bytes[i] & 0xff;
			char c = (char) b;
			// b < 128 keeps only ASCII; isLetterOrDigit alone would also pass 0xE9 cast to char,
			// which is a letter.
			if (b < 128 && (Character.isLetterOrDigit(c) || UNRESERVED.indexOf(c) >= 0
					|| (keepUrlSyntax && URL_SYNTAX.indexOf(c) >= 0))) {
				buffer.append(c);
			} else {
				buffer.append('%');
				// Two upper-case hex digits, high nibble first: 0xC3 gives "%C3".
				buffer.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
				buffer.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
			}
		}
		return buffer.toString();
	}
}
