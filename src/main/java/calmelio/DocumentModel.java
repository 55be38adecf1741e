package calmelio;

/**
 * The document of a diff pane: its lines, with the context they are painted in, and its display
 * settings.
 */
public interface DocumentModel extends LineDocument {

	LineList getLines();

	/**
	 * Settings without stored state; the colours are set while running.
	 */
	DisplaySettings getSettings();
}
