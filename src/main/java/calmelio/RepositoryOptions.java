package calmelio;

/**
 * Repository options of the project settings, written into the element of {@link CvsOptions}.
 * No values of this group are known, so nothing is written and values found are not kept.
 */
public final class RepositoryOptions {

	public void write(XmlWriter writer) {
		// no stored values
	}

	public void read(XmlReader reader) throws XmlParseException {
		// no stored values
	}
}
