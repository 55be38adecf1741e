package calmelio;

import java.util.Map;

/**
 * A named value passed to an external tool; the tool's arguments refer to it as
 * <code>${name}</code>.
 */
public final class OptionKey {

	private final String name;
	private final String title;

	public OptionKey(String name, String title) {
		this.name = name;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Stores the value under this key's name.
	 */
	public void putInto(String value, Map options) {
		// Replaces a value stored earlier under the same name.
		options.put(name, value);
	}
}
