package calmelio;

/**
 * Content of a settings element whose values this version does not use: it reads and writes
 * nothing, so files holding such an element still load, and saving writes the element empty.
 */
final class DefaultContent implements Content {

	DefaultContent() {
	}

	/**
	 * The token only selects this constructor and is not stored.
	 */
	DefaultContent(AccessMarker token) {
		// Chains to the no-argument constructor, so both constructors build the same empty
		// content.
		this();
	}

	public void writeTo(XmlWriter writer) {
	}

	public void readFrom(XmlReader reader) {
	}
}
