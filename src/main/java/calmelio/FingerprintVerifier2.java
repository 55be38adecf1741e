package calmelio;

/**
 * Decides whether the host key an ssh server presents is accepted.
 */
public interface FingerprintVerifier2 {
	/**
	 * @param host the host as configured in the profile
	 * @param bitLength the length of the key
	 * @param fingerprint the fingerprint of the key
	 * @param algorithm the key algorithm, for example "ssh-rsa"
	 * @return true to go on connecting
	 */
	boolean verify(String host, int bitLength, String fingerprint, String algorithm);
}
