package calmelio;

/**
 * An object that stores its state as named values in an XML settings file. The reader and writer
 * hold the values of one element; nested objects are written with
 * {@link XmlWriter#writeContent(String, Content)} and read back by their registered factory.
 */
public interface Content {

	/**
	 * Writes the state of this object.
	 */
	void writeTo(XmlWriter writer) throws XmlParseException;

	/**
	 * Reads the state of this object, in the same keys {@link #writeTo} uses.
	 */
	void readFrom(XmlReader reader) throws XmlParseException;
}
