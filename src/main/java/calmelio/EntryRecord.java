package calmelio;

import java.util.Map;

/**
 * An entry an {@link EntryCollector} collected: the entry, what it stands for, the selector it
 * was found under and the attributes shared by the collection.
 */
final class EntryRecord {
	private final EntryInfo entryInfo;
	private final Object target;
	private final String selector;
	private final Map attributes;

	EntryRecord(Resolver resolver, SourceFactory sourceFactory, EntryInfo entryInfo, Object target,
			String selector, Map attributes) {
		// The resolver must not be null but is not kept; the other values may be null.
		Checks.requireNonNull(resolver);
		this.entryInfo = entryInfo;
		this.target = target;
		this.selector = selector;
		this.attributes = attributes;
	}

	public String toString() {
		return selector + ": " + entryInfo + " -> " + target + " " + attributes;
	}
}
