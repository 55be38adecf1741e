package calmelio;

/**
 * Chooses the directories of a folder that a command works on; null takes them all.
 */
public interface DirectoryFilter {

	/**
	 * True keeps the directory for the command.
	 */
	boolean accepts(CvsDirectory directory);
}
