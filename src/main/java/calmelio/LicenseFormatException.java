package calmelio;

/**
 * Thrown when a license file cannot be understood: a required entry is missing or malformed.
 */
public class LicenseFormatException extends Exception {
	/**
	 * Messages name the offending key or line; no cause is attached.
	 */
	public LicenseFormatException(String message) {
		super(message);
	}
}
