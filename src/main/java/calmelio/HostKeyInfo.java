package calmelio;

/**
 * A host key of an ssh server as shown when it is checked: a title naming the host and key type,
 * and the key's fingerprint.
 */
public interface HostKeyInfo {

	/**
	 * The heading naming the host and the key type.
	 */
	String getTitle();

	/** The fingerprint of the key. */
	String getText();
}
