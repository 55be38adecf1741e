package calmelio;

/**
 * Told about each directory root while roots are being verified.
 */
public interface VerifyListener {
	/**
	 * Called for each root while it is verified, with that root.
	 */
	void verify(CvsPathRoot root);
}
