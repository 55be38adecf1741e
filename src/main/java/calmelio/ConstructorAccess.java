package calmelio;

/**
 * Marker type of a package constructor that stands for a private one; always passed as
 * <b>null</b>.
 */
final class ConstructorAccess {
	/**
	 * No instance can ever be made, so null is the only value of this type.
	 */
	private ConstructorAccess() {
	}
}
