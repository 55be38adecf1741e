package calmelio;

/**
 * The actions of a view's rows; the default one runs on Enter or a double click.
 */
public interface FileActions {
	/** The default action of a row, or null. */
	MenuAction getDefaultAction();
}
