package calmelio;

/**
 * Task that, when applied, asks the visitor to reset.
 */
final class ResetTask extends TaskBase {
	ResetTask(TaskOwner owner, boolean background, boolean modal) {
		super(owner, background, modal);
	}

	@Override
	public void apply(TaskVisitor visitor) {
		visitor.reset();
	}
}
