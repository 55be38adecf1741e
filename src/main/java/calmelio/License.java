package calmelio;

/**
 * A license file as read, together with the outcome of its check.
 */
public final class License {

	private final boolean valid;
	private LicenseInfo info;

	/**
	 * Only {@link LicenseValidator} creates licenses, after checking them.
	 */
	License(LicenseData data, boolean valid) {
		Checks.requireNonNull(data);
		this.valid = valid;
		// An invalid license runs as the free edition, so none of its data, such as licensee or
		// dates, reaches the info.
		this.info = valid ? new LicenseInfo(data) : LicenseInfo.FOUNDATION;
	}

	/**
	 * Whether the license passed the check (signature, withdrawn licenses, dates).
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * The license the program runs under with this license file: its own info when valid, the free
	 * edition otherwise, unless another info was set.
	 */
	public LicenseInfo getLicenseInfo() {
		return info;
	}

	/**
	 * Replaces the info shown for this license; the validity stays as checked.
	 */
	public void setLicenseInfo(LicenseInfo info) {
		this.info = info;
	}
}
