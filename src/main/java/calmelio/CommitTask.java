/*
 * A task whose apply calls the visitor's commit step.
 */
package calmelio;

final class CommitTask extends TaskBase {
	CommitTask(TaskOwner owner, boolean background, boolean modal) {
		super(owner, background, modal);
	}

	@Override
	public void apply(TaskVisitor visitor) {
		visitor.commit();
	}
}
