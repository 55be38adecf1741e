package calmelio;

/**
 * A menu action that works on one source object, such as a table model, a selection or a node.
 * Subclasses tell whether the action applies to the source and perform it on the source.
 */
public abstract class PanelAction extends MenuAction {
	private final Object source;

	protected PanelAction(Object source) {
		// The source is fixed at construction and must not be null.
		this.source = Checks.requireNonNull(source);
	}

	/**
	 * Whether the action can be performed on the source.
	 */
	protected abstract boolean canApply(Object source);

	/**
	 * Performs the action on the source; called only if {@link #canApply(Object)} is true.
	 */
	protected abstract void execute(Object source);

	/** The source this action works on. */
	public final Object getSource() {
		return source;
	}

	public boolean isAvailable() {
		return canApply(source);
	}

	public void perform() {
		// Checked again here, so perform does nothing when the action no longer applies.
		if (canApply(source)) {
			execute(source);
		}
	}
}
