package calmelio;

/**
 * Name and version facts of the running product, as the new-version notice compares them.
 */
public interface ProductMetadata {
	String getProductName();

	/**
	 * Text, not a number; any ordering of versions is up to the caller.
	 */
	String getMajorVersion();

	/**
	 * Whether this build is an early-access build, which is used free of charge.
	 */
	boolean isEap();
}
