package calmelio;

/**
 * A parsed XML document, as returned by {@link XmlDocumentParser#parse()}.
 */
public final class FeedDocument {

	private final XmlElement root;

	public FeedDocument(XmlElement root) {
		// Stored as given; a null root is not refused.
		this.root = root;
	}

	/**
	 * Returns the document element.
	 */
	public XmlElement getRoot() {
		return root;
	}
}
