package calmelio;

/**
 * The controller of a {@link DetailsPanel}.
 */
public interface DetailsController {

	/** Keeps the edited local file of the panel. */
	DocumentHandler getDocumentHandler();
}
