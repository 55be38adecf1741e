package calmelio;

/**
 * Base of the providers that open the ssh connections of a profile. A provider is stored in the
 * connection preferences as an element of its own, but keeps no settings: it writes and reads
 * nothing.
 */
public abstract class ResourceProviderBase implements Content {
	/**
	 * Writes nothing, so the element stays empty and reading it restores nothing.
	 */
	public void writeTo(XmlWriter writer) {
	}

	public void readFrom(XmlReader reader) {
	}
}
