/*
 * Opens a compare view between the repository copy and the local working copy of a selected file,
 * and registers itself with the session state on construction. isApplicable allows the action only
 * for a single selected revision of kind FILE whose diff entry has a node. doAction gets compare
 * settings for the source file and builds a text backend for it. It then passes a repository side
 * and a local side to FileCompare. execute and canApply cast their source to SessionState and
 * delegate.
 */
package calmelio;

import java.io.File;

final class OpenAction extends PanelAction {
	private final DialogDisplayer dialogDisplayer;
	private final RepositoryLocation repositoryLocation;
	private final ActionContext2 actionContext;
	
	public OpenAction(SessionState sessionState, RepositoryLocation targetLocation,
			ActionContext2 context, DialogDisplayer configurator) {
		super(sessionState);
		this.repositoryLocation = (RepositoryLocation) Checks.requireNonNull(targetLocation);
		this.actionContext = (ActionContext2) Checks.requireNonNull(context);
		this.dialogDisplayer = (DialogDisplayer) Checks.requireNonNull(configurator);
		sessionState.register(this);
	}
	
	protected boolean isApplicable(SessionState sessionState) {
		// The checks run in order: exactly one selection, then a node on its diff entry, then the
		// FILE kind.
		Revision revision = sessionState.getSingleSelection();
		if (revision == null) {
			return false;
		}
		FileDiffEntry diffEntry = (FileDiffEntry) revision.getUserObject();
		if (diffEntry.getNode() == null) {
			return false;
		}
		return revision.getKind() == RevisionKind.FILE; 
	}
	
	protected void doAction(SessionState sessionState) {
		Revision revision = sessionState.getSingleSelection();
		Checks.requireNonNull(revision);
		FileDiffEntry diffEntry = (FileDiffEntry) revision.getUserObject();
		File sourceFile = diffEntry.getNode().getFile();
		CompareToolSettings displayer = CompareToolSettings.forFile(
				actionContext.getSettings().getCompareSettings(), sourceFile);
		// When there are no compare settings for this file, the action ends without opening
		// anything.
		if (null == displayer) { return; }
		// options stays null and is passed to the backend and to both sides.
		Options options = null;
		TextBackend textAgent = createBackend(
				sessionState, sourceFile, repositoryLocation, options);
		File repositoryFile = diffEntry.getRepositoryFile();
		File localFile = diffEntry.getWorkingFile();
		// The repository side gets no text backend.
		DiffSide repository = new DiffSide(
				"Repository", repositoryFile, null, options, options);
		// only a writable local file can be edited in the compare view
    	TextBackend filesTextBackend =
    		localFile.canWrite() ? textAgent : null;
		DiffSide local = new DiffSide(
				"Local", localFile, filesTextBackend, options, options);
		FileCompare.compareFiles(
				repository, local, displayer, revision.getSource(), true, actionContext, dialogDisplayer);
	}

	private TextBackend createBackend(
			SessionState sessionState, File sourceFile,
			RepositoryLocation targetLocation, Options options) {
		EntryProvider entryProvider = sessionState.getEntryProvider();
		// Both the entry provider and the current-directory argument come from getEntryProvider,
		// so the same object fills both roles.
		ComponentModel currentDir = sessionState.getEntryProvider();
		ChainedFileHandler fileHandler = new ChainedFileHandler(
				entryProvider, currentDir, targetLocation);
		return TextBackends.create(sourceFile, fileHandler, options);
	}

	protected void execute(Object source) {
		doAction((SessionState) source);
	}

	/**
	 * The source must be a SessionState; anything else throws on the cast.
	 */
	protected boolean canApply(Object source) {
		return isApplicable((SessionState) source);
	}

}
