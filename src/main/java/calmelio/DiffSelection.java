package calmelio;

/**
 * A step of a status model that tells a visitor what to do with it. Whether the step is active
 * and whether it is linked to the next one is fixed at creation.
 */
public abstract class DiffSelection {
	private final StatusModel model;
	private final boolean active;
	private final boolean linked;

	private DiffSelection(StatusModel model, boolean active, boolean linked) {
		this.model = model;
		this.active = active;
		this.linked = linked;
	}

	public abstract void visit(ActionVisitor visitor);

	// Gives the subclasses access to the private constructor.
	DiffSelection(StatusModel model, boolean active, boolean linked, AccessMarker marker) {
		// The marker is not kept; only its type limits who can call this constructor.
		this(model, active, linked);
	}
}
