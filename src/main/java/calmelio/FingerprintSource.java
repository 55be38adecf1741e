package calmelio;

/**
 * Something that has a host key fingerprint as text.
 */
public interface FingerprintSource {
	/** The fingerprint, for example "94:42:ed:19:...". */
	String getText();
}
