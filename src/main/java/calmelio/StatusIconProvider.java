/*
 * Status column that shows one icon each for removed, added and modified entries, and a default
 * icon for every other kind.
 */
package calmelio;

import javax.swing.Icon;

final class StatusIconProvider extends IconColumn {
	public StatusIconProvider() {
		super(ColumnTitles.statusTitle());
	}

	protected Icon iconFor(EntryRow key) {
		EntryKind type = key.getKind();
		if (type == EntryKind.removed) return StatusNames.removedIcon;
		if (type == EntryKind.added) return StatusNames.addedIcon;
		if (type == EntryKind.modified) return StatusNames.modifiedIcon;
		return StatusNames.defaultIcon;
	}
}
