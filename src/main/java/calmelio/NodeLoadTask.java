package calmelio;

import javax.swing.SwingUtilities;

/**
 * Lists the repository directory of a browser node and, on the event thread, puts its
 * subdirectories and files below the node.
 */
final class NodeLoadTask implements Runnable {
	private final FileTreeNode node;
	private final ItemLoader loader;
	private final BrowserPanel browser;

	NodeLoadTask(FileTreeNode node, ItemLoader loader, BrowserPanel browser) {
		this.node = node;
		this.loader = loader;
		this.browser = browser;
	}

	public void run() {
		final RlistCommand command = new RlistCommand(new ExportOptions(node.getTag().getPath(), null));
		// The command runs with no cancelling and no progress recording; if it fails, nothing is
		// added below the node.
		if (!loader.execute(command, ProgressContext.getDefault(), new NoCancelFlag(), NullProgressTracker.instance())) {
			return;
		}
		// The tree is changed only on the event thread, since run itself may be on another thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				browser.populate(node, command.getDirectories(), command.getFiles());
			}
		});
	}
}
