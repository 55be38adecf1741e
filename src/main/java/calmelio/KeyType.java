package calmelio;

/**
 * A kind of ssh key, as offered when a key pair is chosen or made.
 */
public interface KeyType {
	/** The text shown for the type, for example "SSH2-RSA". */
	String getDisplayName();

	/** The name of the type in the ssh protocol, for example "ssh-rsa". */
	String getProtocolName();
}
