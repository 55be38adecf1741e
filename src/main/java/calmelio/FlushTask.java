package calmelio;

/**
 * Task that, when applied, asks the visitor to flush.
 */
final class FlushTask extends TaskBase {
	FlushTask(TaskOwner owner, boolean background, boolean modal) {
		super(owner, background, modal);
	}

	@Override
	public void apply(TaskVisitor visitor) {
		visitor.flush();
	}
}
