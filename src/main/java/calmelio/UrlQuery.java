package calmelio;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the "check" part of a query string, optionally with the licensee.
 */
final class UrlQuery {

	private UrlQuery() {
	}

	/**
	 * @param encodedName the licensee, already URL-encoded
	 */
	static String encodeWith(String encodedName, String value) {
		// encodedName is appended as given; for example, "auto" and "a%20b" give
		// "check=auto&licensee=a%20b".
		return new StringBuffer().append(plain(value)).append("&licensee=").append(encodedName).toString();
	}

	static String plain(String value) {
		try {
			// URLEncoder writes a space as '+', so "a b" gives "check=a+b".
			return "check=" + URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported.
			throw new IllegalStateException(e.getMessage());
		}
	}
}
