package calmelio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the number of changes of a compare window in its status bar ("3 changes") each time
 * the changes are replaced.
 */
final class RemovalAdapter implements ChangeListener {
	private final ChangeCountStatus status;

	RemovalAdapter(ChangeCountStatus status) {
		this.status = (ChangeCountStatus) Checks.requireNonNull(status);
	}

	public void stateChanged(ChangeEvent e) {
		// The source must be a ChangeTracker. A count of 3 shows as "3 changes".
		final int count = ((ChangeTracker) e.getSource()).getChanges().size();
		ChangeCountStatus.getLineLabel(status).setText(ChangeCountStatus.countText(status, count));
	}
}
