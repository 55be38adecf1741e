package calmelio;

import java.util.Collection;

/**
 * Reads the named values of one settings object. A value missing from the file returns the given
 * default; a value that is present but cannot be converted is a parse error.
 */
public interface XmlReader {

	/**
	 * Each read takes the key its XmlWriter counterpart wrote.
	 */
	boolean readBoolean(String key, boolean defaultValue) throws XmlParseException;

	/**
	 * Like {@link #readBoolean(String, boolean)}, but a missing value may read as null.
	 */
	Boolean readBoolean(String key, Boolean defaultValue) throws XmlParseException;

	int readInt(String key, int defaultValue) throws XmlParseException;

	/**
	 * Like {@link #readInt(String, int)}, but a missing value may read as null.
	 */
	Integer readInteger(String key, Integer defaultValue) throws XmlParseException;

	long readLong(String key, long defaultValue) throws XmlParseException;

	/**
	 * XmlValues relies on a missing key returning the very default instance passed in, and a
	 * written null returning null.
	 */
	String readString(String key, String defaultValue) throws XmlParseException;

	/**
	 * Reads a nested object. An object written earlier in the same file (for example an entry of a
	 * list) is returned as that same instance. Returns the default when the key is missing, and
	 * null when null was written.
	 */
	Content readObject(String key, Content defaultValue) throws XmlParseException;

	/**
	 * Adds the stored entries (strings or objects) to the given collection. A missing key leaves
	 * the collection as it is.
	 */
	void readList(String key, Collection target) throws XmlParseException;
}
