package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A branch of a file's log: its number ("1" for the main trunk, "1.2.2" for a branch of 1.2), its
 * name, the revision it starts from, its own node and the nodes of its revisions, oldest first.
 */
final class Branch {
	/** The name shown for the main trunk. */
	public static final String TRUNK = "Trunk";

	private final String number;
	private final ViewItem node = new ViewItem(this, this);
	private final List items = new ArrayList();
	private String name;
	private ViewItem base;

	Branch(String number) {
		this.number = (String) Checks.requireNonNull(number);
	}

	public String getNumber() {
		return number;
	}

	/** The tag name, or the number for a branch without one ({@link #TRUNK} for the trunk). */
	public String getName() {
		if (name != null) {
			return name;
		}
		// The trunk is recognised by having no base; an untagged branch with a base shows its
		// number, for example "1.2.2".
		return base == null ? TRUNK : number;
	}

	void setName(String name) {
		this.name = name;
	}

	/** The revision the branch starts from; null for the main trunk. */
	public ViewItem getBase() {
		return base;
	}

	void setBase(ViewItem base) {
		this.base = base;
	}

	/** The node of the branch itself, above its first revision. */
	public ViewItem getNode() {
		return node;
	}

	/** The {@link ViewItem}s of the revisions, oldest first. */
	public List getItems() {
		// The live list; revisions must be added oldest first, because getTip takes the last one.
		return items;
	}

	/** The newest revision, or null if the branch has none. */
	public ViewItem getTip() {
		return items.isEmpty() ? null : (ViewItem) items.get(items.size() - 1);
	}

	public String toString() {
		return getName();
	}
}
