package calmelio;

/**
 * A menu action of a changeset view: it runs on the view with the event of the view's last
 * selection change, which also tells whether it is enabled.
 */
abstract class ViewAction extends MenuAction {

	protected ViewAction(String name) {
		super(name);
	}

	/**
	 * Runs the action on the view for the given selection event.
	 */
	protected abstract void runOn(ChangesetView view, ViewEvent event);

	/**
	 * Sets the enabled state from the same event the action would run with.
	 */
	protected abstract void updateEnabled(ChangesetView view, ViewEvent event);
}
