package calmelio;

/**
 * Creates an empty object for a settings element; the object then reads its state with
 * {@link Content#readFrom(XmlReader)}. Registered with a {@link MappingRegistry} under the element
 * name.
 */
public interface ContentFactory {

	/**
	 * Returns a new instance on each call.
	 */
	Content create();
}
