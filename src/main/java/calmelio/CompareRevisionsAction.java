/*
 * Runs a compare from a log window when one or two revisions are selected. It sorts them oldest
 * first and builds the repository path of the working root's file. It then has the target execute
 * a RevisionCompareTask with a RevisionCheckout for the first revision and the second, if there is
 * one. The constructor registers and starts the action on the context.
 */
package calmelio;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Compare in a log window: the two selected revisions, the older one on the left, or the selected
 * revision with the local file, in the compare window ({@link RevisionCompareTask}).
 */
final class CompareRevisionsAction extends StateDriver {
	private final LogContext context;
	private final Target target;
	private final DialogDisplayer displayer;

	CompareRevisionsAction(LogContext context, Target target, DialogDisplayer displayer) {
		super(context);
		this.context = context;
		this.target = (Target) Checks.requireNonNull(target);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		context.addAndStart(this);
	}

	/**
	 * Any other selection size, including none, keeps the action off.
	 */
	protected boolean accepts(ObservableSubject subject) {
		int count = context.getSelectedRevisions().size();
		return count == 1 || count == 2;
	}

	protected void applyTo(ObservableSubject subject) {
		List revisions = context.getSelectedRevisions();
		Collections.sort(revisions, new Comparator() {
			public int compare(Object o1, Object o2) {
				long d = ((Revision2) o1).getDate() - ((Revision2) o2).getDate();
				// Uses the sign of the long difference instead of casting it to int, which could
				// overflow; equal dates fall back to comparing revision numbers.
				return d != 0 ? (d < 0 ? -1 : 1)
						: Branches.compareNumbers(((Revision2) o1).getNumber(), ((Revision2) o2).getNumber());
			}
		});
		WorkingRoot root = context.getRoot();
		// With one revision selected, the second stays null.
		String second = revisions.size() == 2 ? ((Revision2) revisions.get(1)).getNumber() : null;
		String path;
		try {
			path = ItemLoader.readRepositoryPath(root.getFile().getFile().getParentFile()) + "/"
					+ root.getFile().getName();
		} catch (IOException e) {
			// An unreadable repository path ends the action with an error dialog, and nothing is
			// executed.
			Dialogs.showError(null, "Compare", e.getLocalizedMessage(), displayer);
			return;
		}
		RevisionCheckout checkout = (RevisionCheckout) DiffOperations.create(RepositoryPath.fromPath(path), false,
				false, false, false, ((Revision2) revisions.get(0)).getNumber(), second);
		target.execute(root.createRequest(new RevisionCompareTask(root.getContext(), root.getFile(), checkout)));
	}
}
