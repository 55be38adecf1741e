package calmelio;

import com.sshtools.ssh.SshClient;

/**
 * Logs a user in on a connected ssh client, for example with a public key.
 */
public interface SshAuthenticator {
	/**
	 * @throws AuthenticationException when the server refuses the login or the local set-up
	 *         (key file, passphrase) is wrong
	 */
	void authenticate(SshClient client, String user) throws AuthenticationException;
}
