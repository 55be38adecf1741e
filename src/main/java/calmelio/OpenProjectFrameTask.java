/*
 * When run, builds a project window over the given nodes, creates it through the owner's compare
 * frames and sets its title.
 */
package calmelio;

import java.util.Collections;
import java.util.List;

/**
 * Builds a project window on the files and opens it from the main window.
 */
final class OpenProjectFrameTask implements Runnable {
	private final ActionContext2 owner;
	private final ViewBuilder builder;
	private final List nodes;
	private final String title;

	OpenProjectFrameTask(ActionContext2 owner, ViewBuilder builder, UserSettings2 settings, List nodes, String title) {
		this.owner = owner;
		this.builder = builder;
		this.nodes = nodes;
		this.title = title;
	}

	public void run() {
		// Only the first node starts selected. An empty list gives an empty selection instead of
		// failing on get(0).
		List selection = nodes.isEmpty() ? Collections.EMPTY_LIST : Collections.singletonList(nodes.get(0));
		ProjectFrame frame = new ProjectFrame(owner, builder, new FrameOptions(nodes, selection, title), this);
		owner.getCompareFrames().create(frame).setTitle(title);
	}
}
