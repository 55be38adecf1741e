package calmelio;

/**
 * The license set-up shown when the program starts without a license.
 */
public interface LicenseTask {
	/**
	 * Runs the set-up if the program has neither a license file nor a finished set-up; on the
	 * event thread.
	 *
	 * @return false when the user chose to exit the program, true to go on (with whatever
	 *         license the program then runs under)
	 */
	boolean execute(Server server, RegistrationSetup setup);
}
