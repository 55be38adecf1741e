package calmelio;

import javax.swing.Icon;

/**
 * The state column of a change report: four labels and state names for the files that are equal,
 * only local (added, new), only on the repository side (removed, missing) or changed, paired by
 * position, and the column name.
 */
final class ChoiceSet extends RevisionOrder {
	private final String[] labels;
	private final String[] states;
	private final String name;

	/**
	 * The state names after the column name are those the labels stand for, by position.
	 */
	ChoiceSet(String equal, String added, String removed, String changed, String name, String equalState,
			String addedState, String removedState, String changedState) {
		// Positions must agree: 0 equal, 1 added, 2 removed, 3 changed, as iconFor expects.
		this.labels = new String[] {equal, added, removed, changed};
		this.states = new String[] {equalState, addedState, removedState, changedState};
		this.name = name;
	}

	public String getSortName() {
		return name;
	}

	public String nameOf(Revision revision) {
		int index = indexOf(revision);
		// A state not among the four gets no label.
		return index >= 0 ? labels[index] : null;
	}

	public int compare(Revision first, Revision second) {
		// Orders by position, so an unknown state (-1) sorts before equal. With indices from -1 to
		// 3 the subtraction can't overflow.
		return indexOf(first) - indexOf(second);
	}

	public Icon iconFor(Revision revision) {
		switch (indexOf(revision)) {
		case 1:
			return StatusNames.addedIcon;
		case 2:
			return StatusNames.removedIcon;
		case 3:
			return StatusNames.modifiedIcon;
		default:
			// Equal and unknown states share the default icon.
			return StatusNames.defaultIcon;
		}
	}

	/**
	 * The position of the state of the revision's file ({@link FileDiffEntry#getStatus()}): equal,
	 * only local (added, new), only on the repository side (removed, missing), changed.
	 */
	private int indexOf(Revision revision) {
		String state = ((FileDiffEntry) revision.getUserObject()).getStatus();
		for (int i = 0; i < states.length; i++) {
			// A null state matches nothing and gives -1. None of the four state names may be null.
			if (states[i].equals(state)) {
				return i;
			}
		}
		return -1;
	}
}
