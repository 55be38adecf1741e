package calmelio;

import java.net.URL;
import java.util.Date;

/**
 * One version entry of the update feed: a release of the product or, with type "info", an
 * announcement.
 */
public final class Release {
	private final String version;
	private final String majorVersion;
	/**
	 * True for entries of type "info", which are not releases.
	 */
	private final boolean info;
	private final Date date;
	/**
	 * First release date of the major version, which can differ from this entry's date.
	 */
	private final Date majorDate;
	private final URL downloadUrl;
	private final String text;
	private final String note;

	/**
	 * @param majorDate the date the major version was first released
	 * @param text the message of the entry, or null
	 * @param note an extra note, or null
	 */
	public Release(String version, String majorVersion, boolean info, Date date, Date majorDate,
			URL downloadUrl, String text, String note) {
		// All values are kept as given, and none is checked for null.
		this.version = version;
		this.majorVersion = majorVersion;
		this.info = info;
		this.date = date;
		this.majorDate = majorDate;
		this.downloadUrl = downloadUrl;
		this.text = text;
		this.note = note;
	}

	public String getVersion() {
		return version;
	}

	/** The major version, or null when the feed gives none. */
	public String getMajorVersion() {
		return majorVersion;
	}

	/** Whether this entry is an announcement rather than a release. */
	public boolean isInfo() {
		return info;
	}

	public Date getDate() {
		return date;
	}

	public Date getMajorDate() {
		return majorDate;
	}

	public URL getDownloadUrl() {
		return downloadUrl;
	}

	public String getText() {
		return text;
	}

	public String getNote() {
		return note;
	}

	/**
	 * Shows the version alone, so lists show entries by their version.
	 */
	public String toString() {
		return version;
	}
}
