package calmelio;

import java.util.Set;

/**
 * Base of the objects that hand out a set owned by someone else; subclasses look the set up on
 * every call.
 */
abstract class ExcludedSetBase {

	/** The current set of the owner. */
	protected abstract Set getItems();
}
