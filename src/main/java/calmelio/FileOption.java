package calmelio;

/**
 * An option stored for a file, such as its keyword substitution mode.
 */
public interface FileOption {
	/**
	 * The option as written on the command line, for example "-kb".
	 */
	String getValue();
}
