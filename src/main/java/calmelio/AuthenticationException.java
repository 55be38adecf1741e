package calmelio;

/**
 * Thrown when the server, or the local authentication set-up, refuses the login. The code tells
 * which side failed.
 */
public class AuthenticationException extends ServerConnectException {

	/** The server refused the credentials (or none more specific is known). */
	public static final int CODE_SERVER = 0;

	/** The local set-up is wrong, for example a missing private key file. */
	public static final int CODE_CONFIG = 1;

	private final int code;

	public AuthenticationException(String message) {
		// Without a code, the failure counts as the server's.
		this(message, CODE_SERVER);
	}

	public AuthenticationException(String message, int code) {
		super(message);
		// The code is not checked; values other than the two constants are kept as given.
		this.code = code;
	}

	/**
	 * {@link #CODE_SERVER} or {@link #CODE_CONFIG}.
	 */
	public int getCode() {
		return code;
	}
}
