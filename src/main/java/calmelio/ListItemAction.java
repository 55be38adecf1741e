package calmelio;

/**
 * Menu action on the selected item of an editable list; the host tells it when to update.
 */
abstract class ListItemAction extends MenuAction implements NavigationEntry {
	private final ActionHost host;
	private final KeyNavigableList list;

	protected ListItemAction(ActionHost host, KeyNavigableList list) {
		this.host = (ActionHost) Checks.requireNonNull(host);
		this.list = (KeyNavigableList) Checks.requireNonNull(list);
	}

	protected abstract boolean isEnabledFor(ActionHost host);

	protected abstract void performFor(ActionHost host);

	protected final KeyNavigableList getList() {
		return list;
	}

	/**
	 * Recomputes the enabled state, for example after the selection changed.
	 */
	public void update() {
		// The host calls this when the selection changes.
		setEnabled(isEnabledFor(host));
	}

	public final void perform() {
		// Checked again here, because the state set by the last update may be stale.
		if (isEnabledFor(host)) {
			performFor(host);
		}
	}
}
