package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently used texts, most recent first, without duplicates.
 */
public final class HistoryList {

	private final List values = new ArrayList();

	public List getValues() {
		return values;
	}

	/**
	 * Puts the text at the front (moving it there if already present) and drops the oldest entries
	 * beyond maxSize.
	 */
	public void add(String value, int maxSize) {
		// Removing first keeps the list free of duplicates, so adding a text that is already
		// present moves it to the front.
		values.remove(value);
		values.add(0, value);
		// A maxSize of 0 empties the list.
		while (values.size() > maxSize) {
			values.remove(values.size() - 1);
		}
	}

	public void write(String key, XmlWriter writer) throws XmlParseException {
		writer.writeList(key, values);
	}

	public void read(String key, XmlReader reader) throws XmlParseException {
		// Cleared first, so reading replaces the entries instead of appending to them.
		values.clear();
		reader.readList(key, values);
	}
}
