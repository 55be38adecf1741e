package calmelio;

/**
 * Gives access to the user while the password store is opened: it supplies the prompter that
 * asks for the master password.
 */
public interface ProgressMonitor {
	/**
	 * The prompter that asks the user.
	 */
	ContentSource asReader();
}
