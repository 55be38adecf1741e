package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of recently used strings, newest first, stored as one list entry of a settings object.
 */
public final class PreferenceStore {

	private final List values = new ArrayList();

	public List getValues() {
		// The live list: changes made through it show up in what save writes.
		return values;
	}

	/**
	 * Puts the value at the front, removing an equal older entry, and drops the oldest entries
	 * beyond the given count.
	 */
	public void addRecent(String value, int maxCount) {
		// An equal entry is removed first, so a value appears only once. ["b","a","c"] with
		// addRecent("a", 2) gives ["a","b"].
		values.remove(value);
		values.add(0, value);
		// A maxCount of 0 leaves the list empty.
		while (values.size() > maxCount) {
			values.remove(values.size() - 1);
		}
	}

	public void save(String key, XmlWriter writer) throws XmlParseException {
		writer.writeList(key, values);
	}

	/**
	 * Replaces the values with the stored ones; a missing key leaves the list empty.
	 */
	public void load(String key, XmlReader reader) throws XmlParseException {
		// Cleared first, so no old values stay next to the loaded ones.
		values.clear();
		reader.readList(key, values);
	}
}
