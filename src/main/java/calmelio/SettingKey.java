package calmelio;

import java.util.Map;

/**
 * A named placeholder for the arguments of an external command: the placeholder text stands in
 * the arguments, and the value for a run is put into the option map under the name.
 */
public final class SettingKey {

	private final String name;
	private final String label;

	/**
	 * @param name the name inside the placeholder
	 * @param label the text shown to the user for it
	 */
	public SettingKey(String name, String label) {
		this.name = (String)Checks.requireNonNull(name);
		// The label may be null.
		this.label = label;
	}

	/**
	 * Returns the placeholder text, for example "${directoryPath}".
	 */
	public String getKey() {
		// For the name "directoryPath" this gives "${directoryPath}"; the name itself is kept
		// without the braces.
		return "${" + name + "}";
	}

	/** The text shown to the user for the placeholder. */
	public String getLabel() {
		return label;
	}

	/**
	 * Puts the value of this placeholder into the given map.
	 */
	public void put(String value, Map map) {
		// The map key is the bare name, not the placeholder text; an earlier value under the same
		// name is replaced.
		map.put(name, value);
	}
}
