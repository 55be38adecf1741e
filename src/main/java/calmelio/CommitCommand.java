package calmelio;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

/**
 * The commit of the main window's files: the conflict question before the commit dialog, and
 * the commit steps (<code>cvs commit -m</code>) once the dialog accepted the message.
 */
final class CommitCommand {
	private CommitCommand() {
	}

	/** The log of the commit jobs. */
	public static ComponentLogger getKey() {
		return LogFactory.getLogger("sm.action.commit");
	}

	/**
	 * Whether the commit of the selected files goes on: if one of them is in conflict, the user
	 * is asked first.
	 */
	static boolean shouldCommit(BranchRef directory, Set selection, DialogDisplayer displayer, ActionContext view) {
		for (Iterator it = selection.iterator(); it.hasNext();) {
			Object file = it.next();
			if (file instanceof FileEntry && ((FileEntry) file).getStatus() == FileStatus2.conflict) {
				return Dialogs.confirm(null, PreviewMessages.title(), PreviewMessages.question(),
						PreviewMessages.yesText(), true, displayer);
			}
		}
		return true;
	}

	/** The commit of the main window changes no CVS entry itself: no handler. */
	static EntryHandler createHandler(Console settings, DiffRequest diff, ActionContext2 context) {
		return null;
	}

	/**
	 * Adds one commit with the dialog's message for each item: its files that the filter passes,
	 * or the item's whole directory. The refresh afterwards is added by the caller.
	 */
	static void execute(Object items, RevisionMap filter, PreviewDialogModel dialog, ActionContext2 context,
			boolean refresh, Scheduler scheduler) {
		String message = dialog.getMessage().trim();
		for (Iterator it = _Iterable.iterator(items); it.hasNext();) {
			ResourceItem item = (ResourceItem) it.next();
			CommitCommand2 command;
			if (item.hasFiles()) {
				Collection files = item.getFilteredFiles(filter);
				if (files.isEmpty()) {
					continue;
				}
				command = CommitCommand2.of(files);
			}
			else {
				command = CommitCommand2.ofSingle(item.getLocation());
			}
			command.setMessage(message);
			ItemLoader loader = ItemLoader.create(item.getNode(), context.getPreferences(), context.getDialogDisplayer(),
					context.getRepositoryRoot(), context);
			scheduler.add(new OperationExecutor(command, loader, context.getPreferences()));
		}
	}
}
