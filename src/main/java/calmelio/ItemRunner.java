package calmelio;

import java.util.Iterator;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * Adds the steps that read the remote state (<code>cvs status</code>) of grouped items again,
 * for example after a commit.
 */
final class ItemRunner {
	private ItemRunner() {
	}

	static void run(Object items, ActionContext2 context, Scheduler scheduler) {
		for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
			ResourceItem item = (ResourceItem) it.next();
			ItemLoader loader = ItemLoader.create(item.getNode(), context.getPreferences(), context.getDialogDisplayer(),
					context.getRepositoryRoot(), context);
			// Items with files ask the status of their filtered files; others ask it of their
			// location alone.
			CvsOperation status = item.hasFiles() ? (CvsOperation) StatusCommand.forFiles(item.getFilteredFiles((RevisionMap) null))
					: StatusCommand.forFile(item.getLocation());
			// Each item adds its own status step, weighted 50.
			scheduler.addWeighted(TaskRunner.create(status, loader, context.getFileMarkers(), context.getPreferences()), 50, true);
		}
	}
}
