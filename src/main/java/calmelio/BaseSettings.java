package calmelio;

/**
 * Settings shared by the global user interface settings and the project settings; they are
 * written into the element of the object that holds them, before that object's own values.
 * No values of this group are known, so nothing is written and values found are not kept.
 */
public final class BaseSettings {

	/**
	 * The element names of the objects these settings hold: none.
	 */
	public static Mapping describe() {
		// A new registry with nothing registered here, so no element names are mapped.
		return new MappingRegistry();
	}

	/**
	 * Writes nothing, so the holder's element contains only the holder's own values.
	 */
	public void save(XmlWriter writer) throws XmlParseException {
		// no stored values
	}

	public void load(XmlReader reader) throws XmlParseException {
		// no stored values
	}
}
