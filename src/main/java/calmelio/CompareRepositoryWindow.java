package calmelio;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

/**
 * The Compare Repository Files window: the files of a working-copy directory that differ between
 * the tag and the other tag (or HEAD), with the actions of {@link CompareActions}.
 */
final class CompareRepositoryWindow extends DialogSource implements RefreshHandler {
	private final BranchRef directory;
	private final String tag;
	private final String otherTag;
	private final ActionContext2 context;
	private final CompareSource files;
	private final CompareActions actions;

	CompareRepositoryWindow(List changes, BranchRef directory, String tag, String otherTag, ActionContext2 context) {
		super(context.getDialogDisplayer());
		this.directory = directory;
		this.tag = tag;
		this.otherTag = otherTag;
		this.context = context;
		ToggleFilter filter = new ToggleFilter();
		files = new CompareSource(filter, directory, tag, otherTag != null ? otherTag : "HEAD");
		filter.setTarget(files);
		files.setChanges(changes);
		actions = new CompareActions(files, filter, this, tag, otherTag, new MenuAction() {
			public void perform() {
				getWindow().requestClose();
			}
		}, context, directory, context.getProject(), getDisplayer());
		files.setComponentPopupMenu(actions.createTablePopupMenu());
	}

	/** Shows these files, as read anew. */
	public void setChanges(List changes) {
		files.setChanges(changes);
		actions.setEditable(true);
	}

	/** Compares the files anew. */
	public void refresh() {
		actions.setEditable(false);
		context.getTaskQueue().submit(ActionTask.create(new CompareRepositoryTask(context, directory, tag, otherTag,
				this), context.getApplication().getExecutor(), context.getDialogDisplayer()));
		// Queued after the compare, so the actions come back even when it fails or is cancelled.
		context.getTaskQueue().submit(new ActionRequest() {
			public void execute(Event event, CancelFlag cancelFlag) {
				EdtUtil.invokeLater(new Runnable() {
					public void run() {
						actions.setEditable(true);
					}
				});
			}
		});
	}

	protected JComponent createPanel() {
		JScrollPane scroll = new JScrollPane(files);
		scroll.setPreferredSize(new Dimension(600, 400));
		return scroll;
	}

	protected JMenuBar createMenuBar() {
		return WindowMenuBuilder.attach(actions.createMenuBar(null), context.getApplication().getIconManager());
	}

	protected JComponent createContent() {
		return actions.createFileTableToolbar(actions.createToolbar());
	}

	protected void onAttached() {
		getWindow().setTitle(CompareMessages2.getCompareWithTagsTitle(tag, otherTag != null ? otherTag : "HEAD"));
		super.onAttached();
	}

	protected void onShow() {
		super.onShow();
		actions.registerListeners();
	}

	protected void onHide() {
		actions.unregisterListeners();
		super.onHide();
	}
}
