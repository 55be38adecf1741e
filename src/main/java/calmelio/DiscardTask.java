package calmelio;

/**
 * Task that, when applied, asks the visitor to discard.
 */
final class DiscardTask extends TaskBase {
	DiscardTask(TaskOwner owner, boolean background, boolean modal) {
		super(owner, background, modal);
	}

	@Override
	public void apply(TaskVisitor visitor) {
		visitor.discard();
	}
}
