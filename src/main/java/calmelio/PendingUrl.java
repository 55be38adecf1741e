package calmelio;

import java.net.URL;

/**
 * A help page still to be indexed, with the page that links to it (null for one of the table of
 * contents); equal for the same URL.
 */
final class PendingUrl {
	private final URL url;
	private final URL referrer;

	PendingUrl(URL url, LinkOrigin origin) {
		this.url = url;
		// The origin is not kept; a page created this way reports the table of contents as its
		// referrer.
		this.referrer = null;
	}

	PendingUrl(URL url, URL referrer) {
		this.url = url;
		this.referrer = referrer;
	}

	URL getUrl() {
		return url;
	}

	/** The page that links to it, or the table of contents. */
	static Object getReferrer(PendingUrl pending) {
		return pending.referrer != null ? (Object) pending.referrer : "table of contents";
	}

	/**
	 * Hash and equality use only the URL's text and ignore the referrer, so each page is pending
	 * once. Comparing strings also avoids URL.equals, which may resolve host names.
	 */
	public int hashCode() {
		return url.toString().hashCode();
	}

	public boolean equals(Object object) {
		return object instanceof PendingUrl && url.toString().equals(((PendingUrl) object).url.toString());
	}
}
