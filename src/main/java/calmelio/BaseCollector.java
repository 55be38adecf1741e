package calmelio;

/**
 * Receives the entries a parser finds, each with the selector it was found under.
 */
abstract class BaseCollector {
	protected BaseCollector(CollectorContext context) {
		// The context is only checked for null; it is not kept.
		Checks.requireNonNull(context);
	}

	protected abstract void onEntry(String selector, EntryInfo entryInfo);
}
