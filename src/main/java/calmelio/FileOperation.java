/*
 * Base for tasks that build a change report into a ProgressMonitor2 over a snapshot of selected
 * entries. execute first reloads the file states of the snapshot's directories, then lets the
 * subclass's generateReport fill the results in a private temporary directory. Afterwards it adds
 * the selected working files and links each diff entry to its snapshot entry. getResults exposes
 * the results only after a successful run, and reset clears them.
 */
package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

abstract class FileOperation implements Task {
	private final Workspace config;
	private final ProgressMonitor2 results = new ProgressMonitor2();
	private final SelectionSnapshot reportSource;
	private final File reportDirectory;
	private final PatchOptions fileFactory;
	private final ChangeAware reportContext;
	private ReaderProvider filter;
	private boolean hasResults;
	private boolean recursive;
	private boolean includeUnchanged;

	public FileOperation(DiffRequest runner) throws IOException {
		Checks.requireNonNull(runner);
		this.reportSource = new SelectionSnapshot(runner);
		this.filter = runner.getContext().getRepositoryRoot().getReaderProvider();
		// A fresh temporary directory is created per instance; failing to create it makes the
		// constructor throw.
		this.reportDirectory = FileUtils.createTempDir(AppDirectories.getTempDirectory(), "changereport", "");
		this.config = runner.getSource();
		this.fileFactory = Formatter.DEFAULT;
		this.reportContext = runner.getContext().getApplication().getProjectSet();
	}

	public final ProgressMonitor2 getResults() {
		// Null until generateReport has returned true, and again after reset.
		return this.hasResults ? this.results : null;
	}

	public final void reset() {
		this.results.clear();
		this.hasResults = false;
	}

	/** View|Files From Subdirectories: the report takes in the files of the subdirectories too. */
	public final void setRecursive(boolean recursive) {
		this.recursive = recursive;
	}

	protected final boolean isRecursive() {
		return recursive;
	}

	/** View|Unchanged Files: the report takes in the unchanged files too, as equal. */
	public final void setIncludeUnchanged(boolean includeUnchanged) {
		this.includeUnchanged = includeUnchanged;
	}

	public boolean execute(Event event, CancelFlag cancelFlag, ProgressTracker monitor) {
		// Directories are collected in a set, so a directory shared by several entries is reloaded
		// once.
		ProjectSource roots = new DefaultTargetSet(namesOf(this.reportSource.getEntries()), false);
		new FileSystemReloader(IgnoreList.getGlobal(), roots, this.fileFactory, this.reportContext)
				.execute(ProgressUtil.subRange(event, 0.0D, 0.1D), cancelFlag);
		// The reload gets the progress sub-range (0.0, 0.1) and the report gets (0.1, 0.9).
		this.hasResults = generateReport(this.results, this.reportDirectory, this.reportSource,
				ProgressUtil.subRange(event, 0.1D, 0.9D), cancelFlag, monitor);
		// Runs even when the report returned false, though getResults then hides the results.
		processFiles();
		attachEntries();
		return this.hasResults;
	}

	protected final String getDisplayName() {
		return this.config.getName();
	}

	private Set namesOf(Object set) {
		Set names = new HashSet();
		for (Iterator i = _Iterable.iterator(set); i.hasNext();) {
			names.add(((FileEntry) i.next()).getDirectory());
		}
		return names;
	}

	/**
	 * Skips missing files, unversionable and ignored entries, and unchanged entries unless
	 * includeUnchanged is set. For example, an unchanged file is skipped by default. Every other
	 * file is added with its revision to the report keyed by its node and name.
	 */
	private void processFiles() {
		for (Iterator i = this.reportSource.getEntries().iterator(); i.hasNext();) {
			FileEntry entry = (FileEntry) i.next();
			File file = entry.getFile();
			if (!file.exists())
				continue;
			FileStatus2 status = entry.getStatus();
			if ((status == FileStatus2.unchanged && !includeUnchanged) || (status == FileStatus2.unversionable)
					|| (status == FileStatus2.ignored)) {
				continue;
			}
			ReportUpdater.getOrCreateReport(CacheKey.child(CacheKey.fromNode(
					NodeConverter.convert(entry, this.reportSource.getRoot())), entry.getName()), this.results, this.filter).addFile(file,
							entry.getRevision());
		}
	}

	private void attachEntries() {
		for (Iterator i = this.results.getEntries().iterator(); i.hasNext();) {
			FileDiffEntry diff = (FileDiffEntry) i.next();
			FileEntry entry = this.reportSource
					.getEntry(RepositoryPath.fromPath(diff.getRoot().getPath()));
			// Diff entries with no matching snapshot entry stay unlinked; those of the subdirectories
			// (Files From Subdirectories) take their entry, working file and revision from the
			// report's directory.
			if (entry == null && this.recursive && this.reportSource.getRoot() != null) {
				entry = NodeConverter.findFile(this.reportSource.getRoot(), diff.getRoot());
				if (entry != null && diff.getLocalFile() == null && entry.getFile().isFile())
					diff.setLocal(entry.getFile(), entry.getRevision());
			}
			if (entry == null)
				continue;
			// Links the diff to its entry. A diff that already has a remote side keeps it;
			// otherwise the working file (or null if it is gone) and the entry's revision are
			// used.
			diff.setNode(entry);
			if (diff.hasRemoteFile())
				continue;
			diff.setRemote(entry.getFile().exists() ? entry.getFile() : null, entry.getRevision());
		}
	}

	protected abstract boolean generateReport(ProgressMonitor2 report, File workDir, SelectionSnapshot snapshot,
			Event snapshotEvent, CancelFlag cancelFlag, ProgressTracker reloadMonitor);
}
