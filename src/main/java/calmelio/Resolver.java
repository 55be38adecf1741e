package calmelio;

/**
 * Finds what an entry stands for ({@link EntryCollector}).
 */
public interface Resolver {
	/**
	 * Resolves one entry; the type of the result depends on the resolver.
	 */
	Object resolve(EntryInfo entryInfo);
}
