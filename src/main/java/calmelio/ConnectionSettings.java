package calmelio;

import com.sshtools.ssh.HostKeyVerification;

/**
 * The login of an ssh connection: the host it is made for, the user and password to log in
 * with, and how the host key is checked.
 */
public interface ConnectionSettings {
	/** The host the connection is meant for (as configured, not as resolved). */
	String getHost();

	/**
	 * The user to log in as on the host.
	 */
	String getUser();

	/** The password to log in with; null if none is known. */
	String getPassword();

	/** Checks the key the host presents. */
	HostKeyVerification getHostKeyVerification();
}
