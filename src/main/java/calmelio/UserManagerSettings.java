package calmelio;

/**
 * Options of the user manager (element "UserManagerSettings").
 * No values of this group are known; the object is kept so that files holding the element still
 * load, but values inside it are not kept.
 */
public final class UserManagerSettings implements Content {

	public void writeTo(XmlWriter writer) throws XmlParseException {
		// no stored values
	}

	public void readFrom(XmlReader reader) throws XmlParseException {
		// no stored values
	}
}
