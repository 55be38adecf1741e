package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Change Report in a window of repository file changes (Compare Repository Files, Transactions):
 * the report of the selected files from their old revisions to their new ones, in the window of a
 * change report.
 */
final class ChangeReportAction extends FileSelectionAction {
	private final String oldLabel;
	private final String newLabel;
	private final FileActionSupport support;
	private final DialogDisplayer displayer;

	/**
	 * @param oldLabel the name of the old revisions (the first tag)
	 * @param newLabel the name of the new revisions (the other tag); null for HEAD
	 */
	ChangeReportAction(FileSelection selection, String oldLabel, String newLabel, FileActionSupport support,
			DialogDisplayer displayer) {
		super(selection);
		this.oldLabel = oldLabel;
		// A missing new label is shown as HEAD in the description and the column.
		this.newLabel = newLabel != null ? newLabel : "HEAD";
		this.support = (FileActionSupport) Checks.requireNonNull(support);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		selection.addListener(this);
	}

	protected boolean isEnabled(SelectionContext context) {
		// Enabled only while some file is selected.
		return ((FileSelection) context).hasSelection();
	}

	protected void perform(SelectionContext context) {
		support.showChangeReport(((FileSelection) context).getSelection(), oldLabel, newLabel, displayer);
	}

	/**
	 * The report of the changes ({@link RevisionChange}): the old revision of each file checked out
	 * as the repository side, the new one as the working side.
	 */
	static final class Report extends FileOperation implements Named, ContentHolder {
		private final List changes;
		private final BranchRef root;
		private final String oldLabel;
		private final String newLabel;
		private final ActionContext2 context;
		private String timestamp;

		/**
		 * @param root the working-copy directory the changed files are keyed below
		 * @param request a request of no files of the working copy
		 */
		Report(List changes, BranchRef root, String oldLabel, String newLabel, DiffRequest request) throws IOException {
			super(request);
			this.changes = changes;
			this.root = root;
			this.oldLabel = oldLabel;
			this.newLabel = newLabel;
			this.context = request.getContext();
		}

		protected boolean generateReport(ProgressMonitor2 report, File workDir, SelectionSnapshot snapshot, Event event,
				CancelFlag cancelFlag, ProgressTracker tracker) {
			// The header's time is when the report is generated, in the user's date-time format.
			timestamp = Labels.formatHeader(getDisplayName(), new Date(),
					context.getApplication().getSettings().getUiSettings().getDateFormats().getDateTimeFormat());
			String module;
			try {
				// If the module path can't be read from the working-copy root, the error is shown
				// and the report fails.
				module = ItemLoader.readRepositoryPath(root.getFile());
			} catch (IOException e) {
				Dialogs.showError(null, getTitle(), e.getLocalizedMessage(), context.getDialogDisplayer());
				return false;
			}
			for (int i = 0; i < changes.size(); i++) {
				RevisionChange change = (RevisionChange) changes.get(i);
				// Each file is checked out into a folder of its own: the first revision into "r1",
				// the second one into "r2".
				String first = change.getOldRevision() != null ? change.getOldRevision() : change.getNewRevision();
				// Only a file with an old revision gets a second checkout; otherwise second is
				// null.
				String second = change.getOldRevision() != null ? change.getNewRevision() : null;
				// Each change gets a folder named by its index (0, 1, ...), so files of the same
				// name don't collide.
				File target = new File(workDir, String.valueOf(i));
				CvsOperation checkout = DiffOperations.create(RepositoryPath.fromPath(module + "/"
						+ change.getFile().getPath()), false, false, false, false, first, second);
				ItemLoader loader = ItemLoader.forTarget(root.getFile(), target, context.getPreferences(),
						context.getDialogDisplayer(), context.getRepositoryRoot(), context);
				// Each checkout gets its share of the progress: file 1 of 4 covers 0.25 to 0.5. A
				// failed checkout ends the report.
				if (!new OperationExecutor(checkout, loader, context.getPreferences()).execute(ProgressUtil.subRange(
						event, (double) i / changes.size(), (double) (i + 1) / changes.size()), cancelFlag, tracker)) {
					return false;
				}
				FileDiffEntry entry = ReportUpdater.getOrCreateReport(change.getFile(), report,
						context.getRepositoryRoot().getReaderProvider());
				// The first revision is found in r1 below the change's folder, under the file's
				// own name.
				File firstFile = new File(new File(target, "r1"), change.getFile().getName());
				// The old revision is the repository side; a file without one shows its only
				// revision as the working side.
				if (change.getOldRevision() != null) {
					entry.setRemote(firstFile, first);
				} else {
					entry.setLocal(firstFile, first);
				}
				if (second != null) {
					entry.setLocal(new File(new File(target, "r2"), change.getFile().getName()), second);
				}
			}
			return true;
		}

		public String getTitle() {
			return CompareMessages2.getChangeReportTitle();
		}

		public String getDescription() {
			// With no new label this reads like "REL_1 - HEAD".
			return oldLabel + " - " + newLabel;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public RevisionOrder getStatusChoices() {
			return new ChoiceSet("Equal", "Added", "Removed", "Changed", "Change", StatusNames.EQUAL, StatusNames.ADDED,
					StatusNames.REMOVED, StatusNames.CHANGED);
		}

		/** The files are revisions of the repository only: there is no working file to compare or log. */
		public void populateTabs(Target repository, DialogDisplayer dialogs, ViewModel viewer, MainWindowPanel target) {
		}

		public void addColumns(List output) {
			output.add(new BranchNameRenderer(oldLabel));
			output.add(new LocalRevColumn(newLabel));
		}
	}
}
