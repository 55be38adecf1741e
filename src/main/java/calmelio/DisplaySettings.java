package calmelio;

/**
 * The display settings of a view, stored as a settings element; made empty by
 * {@link DisplaySettingsFactory} before it reads its state.
 */
public final class DisplaySettings implements Content {

	public void writeTo(XmlWriter writer) throws XmlParseException {
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
	}
}
