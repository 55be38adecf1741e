/*
 * Refreshes its owning ExpandPanel on every expand event, ignoring the event's contents.
 */
package calmelio;

class ExpandListener implements EventHandler {
	final ExpandPanel owner;

	ExpandListener(ExpandPanel owner) {
		this.owner = owner;
	}

	public void onExpand(ExpandEvent target) {
		ExpandPanel.update(this.owner);
	}
}
