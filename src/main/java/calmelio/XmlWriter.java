package calmelio;

import java.util.Collection;

/**
 * Writes the named values of one settings object. The keys must match the ones its
 * {@link Content#readFrom(XmlReader)} reads.
 */
public interface XmlWriter {

	/**
	 * Each value is read back by the XmlReader method of the same kind under the same key.
	 */
	void writeBoolean(String key, boolean value);

	void writeInt(String key, int value);

	void writeLong(String key, long value);

	/**
	 * Null is written as a missing value.
	 */
	void writeString(String key, String value);

	/**
	 * Writes a nested object (null is allowed). Its class must be registered in the mapping the file
	 * is written with. An object already written to the same file is stored as a reference to it.
	 */
	void writeObject(String key, Content value) throws XmlParseException;

	/**
	 * Writes a collection of strings and registered objects in iteration order.
	 */
	void writeList(String key, Collection values) throws XmlParseException;
}
