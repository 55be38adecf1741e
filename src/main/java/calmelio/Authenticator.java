package calmelio;

/**
 * Checks credentials against a CVS server with a test login.
 */
public interface Authenticator {

	/**
	 * @return whether the login succeeded; the connection is closed again right away
	 * @throws AuthenticationException when the server refuses the credentials
	 */
	boolean authenticate(AuthRequest authRequest) throws AuthenticationException;
}
