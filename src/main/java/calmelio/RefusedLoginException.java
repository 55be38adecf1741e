package calmelio;

/**
 * Thrown when an ssh server refuses the login of a profile, or no password is stored for it;
 * {@link RequestContext} reports it as an {@link AuthenticationException}.
 */
public class RefusedLoginException extends RepositoryException {
	private final int code;

	/**
	 * @param code {@link AuthenticationException#CODE_SERVER} or
	 *        {@link AuthenticationException#CODE_CONFIG}
	 */
	public RefusedLoginException(String message, int code) {
		super(message);
		// Kept so the reported AuthenticationException can tell a server refusal from a missing
		// password.
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
