package calmelio;

import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Compare Two Files for one working copy of the selection: compares its two selected local files
 * with the chosen options, once both exist and the same comparator is configured for them.
 */
public final class CompareEntry implements Task {
	private final RevisionSpec spec;
	private final ItemLoader loader;
	private final UserSettings2 settings;

	public CompareEntry(RevisionSpec spec, ItemLoader loader, UserSettings2 settings) {
		this.spec = (RevisionSpec) Checks.requireNonNull(spec);
		this.loader = (ItemLoader) Checks.requireNonNull(loader);
		this.settings = (UserSettings2) Checks.requireNonNull(settings);
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker tracker) {
		final ActionContext2 context = loader.getContext();
		// Checked before anything is opened; on a problem the error is shown and the task reports
		// failure.
		final String problem = check(spec, settings.getCompareSettings());
		if (problem != null) {
			Dialogs.showError(null, FileCompareMessages.getTitle(), problem, context.getDialogDisplayer());
			return false;
		}
		// The window is opened on the event thread; execute returns true once that is queued,
		// before the window exists.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				compare(context);
			}
		});
		return true;
	}

	/**
	 * Why the files cannot be compared, or null if they can.
	 */
	static String check(RevisionSpec spec, ComparatorSettings comparators) {
		// Exactly two files are needed; one or three give the same message.
		if (spec.getFiles().size() != 2) {
			return "Please select the two files to compare.";
		}
		for (int i = 0; i < 2; i++) {
			final File file = (File) spec.getFiles().get(i);
			if (!file.isFile()) {
				return "The file \"" + file.getName() + "\" does not exist.";
			}
		}
		final FileComparator left = comparators.comparatorFor(((File) spec.getFiles().get(0)).getName());
		final FileComparator right = comparators.comparatorFor(((File) spec.getFiles().get(1)).getName());
		// Compared by identity: both names must resolve to the same comparator object, and two
		// names with no comparator (null and null) also pass.
		if (left != right) {
			return FileCompareMessages.getConflictMessage() + "\n" + FileCompareMessages.getPreferencesHint();
		}
		return null;
	}

	private void compare(ActionContext2 context) {
		// The context can be disposed between queueing and running; nothing is opened then.
		if (context.isDisposed()) {
			return;
		}
		final File left = (File) spec.getFiles().get(0);
		final File right = (File) spec.getFiles().get(1);
		// The chosen options are the ones the compare window starts with.
		final CompareSettings options = settings.getCompareEditorSettings();
		options.getIgnoreWhitespacesFlag().setSelected(spec.getSettings().isIgnoreWhitespaces());
		options.getIgnoreCaseFlag().setSelected(spec.getSettings().isIgnoreCaseChanges());
		options.getTrimInnerLinesFlag().setSelected(spec.getSettings().isTrimInnerLineChanges());
		// The tool settings come from the left file's name only; check made sure the right one
		// resolves to the same comparator.
		FileCompare.compareFiles(DiffSides.forFile(left), DiffSides.forFile(right),
				CompareToolSettings.forFile(settings.getCompareSettings(), left), left.getName() + " - " + right.getName(),
				false, context, context.getDialogDisplayer());
	}
}
