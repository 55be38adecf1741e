package calmelio;

/**
 * Marks the package-visible constructors of the pattern segment classes that give
 * {@link ExtensionMatcher} access to their private constructors; only null is ever passed.
 */
final class ConstructorTag {

	/**
	 * No instance can ever be made, so callers can pass only null.
	 */
	private ConstructorTag() {
	}
}
