package calmelio;

/**
 * The element names of a settings file and the classes stored under them: used to create the
 * object for an element when a file is read, and to find the element name of an object when it
 * is written. Built with {@link MappingRegistry}.
 */
public interface Mapping {

	/**
	 * Returns the element name registered for the class of the given object, or null when the
	 * class is not registered.
	 */
	String createKey(Content content);

	/**
	 * Creates a new, empty object for the given element name. Returns null for a name that is
	 * registered to be ignored.
	 *
	 * @throws XmlParseException when the name is not registered
	 */
	Content createContent(String name) throws XmlParseException;

	/**
	 * Adds all names of this mapping to the given registry.
	 */
	void addTo(MappingRegistry registry);
}
