package calmelio;

/**
 * Parameter type that only selects a package-visible constructor next to a private one; callers
 * pass null. No instances exist.
 */
final class AccessMarker {

	/**
	 * Private and never called, so the type is only ever passed as null.
	 */
	private AccessMarker() {
	}
}
