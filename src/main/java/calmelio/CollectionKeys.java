/*
 * Defines the "collection" element, whose keys are always "key" then "type".
 */
package calmelio;

import java.util.Arrays;
import java.util.List;

final class CollectionKeys extends ElementDefinition {
	private static final List keys = Arrays.asList("key", "type");

	public CollectionKeys() {
		super("collection");
	}

	public List getKeys() {
		return keys;
	}
}
