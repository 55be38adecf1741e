package calmelio;

/**
 * The font of text views (element "FontSettings").
 * No values of this group are known; the object is kept so that files holding the element still
 * load, but values inside it are not kept.
 */
public final class FontSettings implements Content {

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// no stored values
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// no stored values
	}
}
