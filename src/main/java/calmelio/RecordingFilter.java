/*
 * Remembers the last action id passed to record that is not in the excluded set; getRecorded reads
 * it, and it is null until one is recorded.
 */
package calmelio;

import java.util.Set;

final class RecordingFilter extends VisitableNode {
	private ActionId recorded;
	final Set excluded;
	final ToolbarModel owner;

	RecordingFilter(ToolbarModel owner, Set excluded) {
		this.owner = owner;
		this.excluded = excluded;
	}

	public void record(ActionId actionId) {
		if (!excluded.contains(actionId))
			recorded = actionId;
	}

	static ActionId getRecorded(RecordingFilter filter) {
		return filter.recorded;
	}
}
