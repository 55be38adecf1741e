package calmelio;

import java.util.Date;

/**
 * The license the program runs under, after checking. Without a valid license this is the free
 * Foundation edition: no demo, neither Professional nor Enterprise, no dates.
 */
public final class LicenseInfo {

	/**
	 * The free edition, used when there is no valid license.
	 */
	public static final LicenseInfo FOUNDATION = new LicenseInfo(null);

	/**
	 * Null means the free edition, and every query then answers false, 0 or null.
	 */
	private final LicenseData data;

	/**
	 * Only {@link LicenseValidator} creates infos of checked licenses.
	 */
	LicenseInfo(LicenseData data) {
		this.data = data;
	}

	/**
	 * The licensee, or null for the free edition.
	 */
	public String getLicensee() {
		return data != null ? data.getName() : null;
	}

	public boolean isPersonalizedDemo() {
		return data != null && (data.getKind() & LicenseData.PERSONALIZED) != 0;
	}

	public boolean isDemo() {
		return data != null && data.isDemo();
	}

	public boolean isEnterprise() {
		return data != null && (data.getKind() & LicenseData.ENTERPRISE) != 0;
	}

	public boolean isProfessional() {
		return data != null && (data.getKind() & LicenseData.PROFESSIONAL) != 0;
	}

	/**
	 * The edition as a word: "demo", "enterprise", "professional" or "foundation".
	 */
	public String getEdition() {
		// Order matters: demo wins over the edition bits, and Enterprise over Professional, so
		// kind 3 reads "enterprise".
		if (isDemo()) {
			return "demo";
		}
		if (isEnterprise()) {
			return "enterprise";
		}
		if (isProfessional()) {
			return "professional";
		}
		return "foundation";
	}

	public int getUserCount() {
		return data != null ? data.getUserCount() : 0;
	}

	/**
	 * The end of a demo, or null when this is no demo.
	 */
	public Date getExpiryDate() {
		// Demos and bought licenses share one date; at most one of this getter and
		// getFreeUpdatesDate returns it.
		return isDemo() ? data.getDate() : null;
	}

	/**
	 * The end of the free updates of a bought license, or null for a demo or the free edition.
	 */
	public Date getFreeUpdatesDate() {
		return data != null && !data.isDemo() ? data.getDate() : null;
	}

	/**
	 * The edition for window titles, e.g. "Professional"; with the licensee requested and known,
	 * followed by " (licensed to " + licensee + ")".
	 */
	public String describe(boolean withLicensee) {
		String edition = getEdition();
		StringBuffer buffer = new StringBuffer();
		// Capitalizes the first letter: "enterprise" becomes "Enterprise".
		buffer.append(Character.toUpperCase(edition.charAt(0))).append(edition.substring(1));
		String licensee = getLicensee();
		if (withLicensee && licensee != null) {
			buffer.append(" (licensed to ").append(licensee).append(")");
		}
		return buffer.toString();
	}
}
