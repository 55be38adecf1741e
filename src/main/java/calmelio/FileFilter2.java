package calmelio;

/**
 * Decides which working-copy paths a command looks at.
 */
public interface FileFilter2 {

	/**
	 * Returns true if the command includes the path.
	 */
	boolean accept(CvsPath file);
}
