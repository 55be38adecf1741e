package calmelio;

/**
 * The credentials of a test login (see {@link Authenticator}).
 */
public interface AuthRequest {

	/** The connection options that carry the credentials; dialogs may be shown through <code>displayer</code>. */
	FetchOptions createCredentials(DialogDisplayer displayer);
}
