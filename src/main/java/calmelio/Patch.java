package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * A parsed patch file: its {@link FilePatch}es in file order.
 */
public final class Patch {

	private final List patches;

	public Patch(List patches) {
		// A read-only view; changes to the passed list still show through it.
		this.patches = Collections.unmodifiableList(patches);
	}

	public List getPatches() {
		return patches;
	}
}
