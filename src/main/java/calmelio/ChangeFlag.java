/*
 * Latches true once any received entry has conflict status; nothing resets it.
 */
package calmelio;

final class ChangeFlag {
	private boolean changed;

	public ChangeFlag() {
	}

	public void onEvent(FileEntry ne) {
		if (ne.getStatus() == FileStatus2.conflict) this.changed = true;
	}

	public boolean isChanged() {
		return this.changed;
	}
}
