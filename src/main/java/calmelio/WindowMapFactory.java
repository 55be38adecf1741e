package calmelio;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the maps used for window, node and path lookups.
 */
public final class WindowMapFactory {

	private WindowMapFactory() {
	}

	/**
	 * A new empty map without a defined iteration order.
	 */
	public static Map create() {
		// Callers that iterate this map must not depend on its order; newOrderedMap gives
		// insertion order.
		return new HashMap();
	}

	/**
	 * A new empty map that iterates in insertion order.
	 */
	public static Map newOrderedMap() {
		return new LinkedHashMap();
	}
}
