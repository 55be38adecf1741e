package calmelio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the elements of a settings file by their tag names; each element is checked for the
 * mode it is read in before it is registered ({@link FailureCollector}).
 */
class PermissionChecker {
	/** The mode elements are read in when nothing else is asked for. */
	protected static final AccessMode DEFAULT_CONFIG = AccessModes.DEFAULT_MODE;

	private final AccessMode defaultMode;
	/**
	 * Kept in registration order; a second element with the same tag replaces the first but keeps
	 * its position.
	 */
	private final Map elements = new LinkedHashMap();

	protected PermissionChecker(AccessMode defaultMode) {
		this.defaultMode = (AccessMode) Checks.requireNonNull(defaultMode);
	}

	/**
	 * Denies reading the element in another mode than the default one; subclasses decide
	 * otherwise.
	 */
	protected void checkPermission(Content listener, AccessMode mode) throws PermissionDeniedException {
		// Compares by identity, not with equals.
		if (mode != defaultMode) {
			// This denial is fatal, so it stops the reading.
			throw new PermissionDeniedException("The element may only be read in the " + defaultMode + " mode.", true);
		}
	}

	/** Registers the element under its tag name once it passes the check. */
	public void add(String tagName, Content listener, AccessMode mode) throws XmlParseException {
		// The check comes first, so a denied element is never registered.
		checkPermission(listener, mode);
		elements.put(tagName, listener);
	}
}
