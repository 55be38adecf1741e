package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

/**
 * Runs CVS operations for one working copy: it holds the connection to the repository, the
 * listener registry of the running command and the preferences that receive the command output.
 */
public abstract class ItemLoader implements CommandEnvironment {
	/**
	 * Set by setCallback and the six-argument forFile; the five-argument forFile leaves it null.
	 */
	private ActionContext2 context;

	/**
	 * Runs the operation, reporting progress to the event.
	 *
	 * @param tracker records the traffic with the server
	 * @return true if the server reported success
	 */
	public abstract boolean execute(CvsOperation operation, Event event, CancelFlag cancelFlag, ProgressTracker tracker);

	/**
	 * The listener registry of the commands run here; listeners added stay until removed.
	 */
	public abstract CommandArguments getArguments();

	/**
	 * The preferences that receive the output of the commands.
	 */
	public abstract Preferences getSink();

	/**
	 * The local directory the operations run in.
	 */
	public abstract File getDirectory();

	/**
	 * Maps the paths of the working copy to its local files and repository directories.
	 */
	public abstract PathResolver getPathResolver();

	/**
	 * Gets ready for a command whose output goes to the resource: the resource forgets what it
	 * read before.
	 */
	public void prepare(ResourceRef resource) {
		// The reset comes first, so the new command's output is not mixed with what the resource
		// read earlier.
		resource.reset();
	}

	/** Sets the main window the loader reports to; <b>null</b> for none. */
	public void setCallback(ActionContext2 context) {
		this.context = context;
	}

	/**
	 * The window the loader's commands run for, or null for a loader made without one.
	 */
	public ActionContext2 getContext() {
		return context;
	}

	/**
	 * The loader of the working copy <code>directory</code>: it runs against the repository
	 * profile whose CVSROOT the directory's <code>CVS/Root</code> names, with the connection
	 * settings and the text transmission of <code>root</code> and the CVS settings of the open
	 * project (the default project settings when none is open).
	 *
	 * @param console receives the command lines and output
	 * @param displayer owns the dialogs (login, errors)
	 * @throws IllegalStateException when no profile of the repository list has that CVSROOT
	 */
	public static ItemLoader create(CvsDirectory directory, Preferences console,
			DialogDisplayer displayer, RepositoryRoot root, ActionContext2 context) {
		File dir = directory.getFile();
		// Throws IllegalStateException when CVS/Root cannot be read or no profile matches it.
		return forFile(findProfile(context.getApplication().getProjectTree(), dir), dir, console,
				displayer, root, context);
	}

	/**
	 * The loader of <code>directory</code>, which need not be a working copy yet (a checkout
	 * into it): it runs against the given repository <code>profile</code>, otherwise as
	 * {@link #create} does.
	 */
	public static ItemLoader forFile(Repository profile, File directory, Preferences console,
			DialogDisplayer displayer, RepositoryRoot root, ActionContext2 context) {
		Workspace workspace = context.getWorkspace();
		// The open workspace's root settings are used, or the default project settings when none
		// is open.
		CvsOptions projectSettings = workspace != null ? workspace.getRoot()
				: context.getSettings().getDefaultProjectSettings();
		ItemLoader loader = new WorkingCopySession(profile, root.getType(), projectSettings,
				root.getSettings().getTransportSettings(), directory, console, displayer,
				IgnoreList.getGlobal());
		// Set here so that getContext() returns the window.
		loader.context = context;
		return loader;
	}

	/**
	 * The loader of <code>target</code>, a folder outside the working copy, against the repository
	 * of the working copy folder <code>directory</code> (for example a checkout of a revision into a
	 * temporary folder).
	 */
	public static ItemLoader forTarget(File directory, File target, Preferences console,
			DialogDisplayer displayer, RepositoryRoot root, ActionContext2 context) {
		// The profile comes from the working copy directory, but the loader runs in target.
		return forFile(findProfile(context.getApplication().getProjectTree(), directory), target, console,
				displayer, root, context);
	}

	/**
	 * The repository directory of the working copy folder, relative to the repository's root
	 * (as in <code>CVS/Repository</code>, where it may also stand with the root's path).
	 */
	public static String readRepositoryPath(File directory) throws IOException {
		// Throws IOException when CVS/Repository is missing; an empty file gives "".
		String path = readFirstLine(new File(directory, "CVS" + File.separator + "Repository"));
		// Element 2 is the path part of the CVSROOT, for example "/cvs" from
		// ":pserver:u@h:2401/cvs".
		String rootPath = splitPort(readCvsRoot(directory))[2];
		// The root is stripped only when a "/" follows it: with root "/cvs", "/cvs/mod" gives
		// "mod", while "/cvsx/mod" and "/cvs" stay as they are.
		if (path.startsWith(rootPath + "/")) {
			path = path.substring(rootPath.length() + 1);
		}
		return path;
	}

	/**
	 * The loader of <code>directory</code>, which need not be a working copy (an import from
	 * it): it runs against the given repository <code>profile</code> with the connection settings
	 * and the text transmission of <code>root</code> and default CVS settings.
	 */
	public static ItemLoader forFile(Repository profile, File directory, Preferences console,
			DialogDisplayer displayer, RepositoryRoot root) {
		// No context is set, so getContext() returns null for this loader.
		return new WorkingCopySession(profile, root.getType(), new CvsOptions(),
				root.getSettings().getTransportSettings(), directory, console, displayer,
				IgnoreList.getGlobal());
	}

	/**
	 * The profile of <code>profiles</code> whose CVSROOT is the one in
	 * <code>directory/CVS/Root</code>. A port missing on either side matches any port.
	 */
	private static Repository findProfile(RepositoryList profiles, File directory) {
		String cvsRoot = readCvsRoot(directory);
		String[] wanted = splitPort(cvsRoot);
		for (Iterator it = profiles.getRepositories().iterator(); it.hasNext();) {
			Repository profile = (Repository) it.next();
			String[] known = splitPort(WorkingCopySession.cvsRootOf(profile));
			// The method, user, host and path must match exactly. The port matches when either
			// side has none. The first match in list order wins.
			if (wanted[0].equals(known[0]) && wanted[2].equals(known[2])
					&& (wanted[1].length() == 0 || known[1].length() == 0 || wanted[1].equals(known[1]))) {
				return profile;
			}
		}
		// Also reached when the repository list is empty.
		throw new IllegalStateException("No repository profile for " + cvsRoot + " (" + directory + ")");
	}

	/**
	 * Splits <code>:method:user@host:port/path</code> into method, user and host; port; path.
	 * The port and the colon before it may be missing.
	 */
	private static String[] splitPort(String cvsRoot) {
		// With no '@', indexOf gives -1, so the search starts at index 0.
		int hostStart = cvsRoot.indexOf('@') + 1;
		int pathStart = cvsRoot.indexOf('/', hostStart);
		// With no '/', the path is empty and the whole text before it is the host part.
		if (pathStart < 0) {
			pathStart = cvsRoot.length();
		}
		int colon = cvsRoot.indexOf(':', hostStart);
		// A colon after the path start belongs to the path, not the port.
		if (colon < 0 || colon > pathStart) {
			colon = pathStart;
		}
		// ":pserver:u@h:2401/cvs" gives ":pserver:u@h", "2401", "/cvs"; ":ext:u@h/cvs" gives
		// ":ext:u@h", "", "/cvs".
		return new String[] {cvsRoot.substring(0, colon),
				colon < pathStart ? cvsRoot.substring(colon + 1, pathStart) : "",
				cvsRoot.substring(pathStart)};
	}

	private static String readCvsRoot(File directory) {
		File file = new File(directory, "CVS" + File.separator + "Root");
		try {
			return readFirstLine(file);
		} catch (IOException e) {
			// The IOException is rethrown unchecked with the file name, for example for a
			// directory that is not a working copy.
			throw new IllegalStateException("Can't read " + file + ": " + e.getMessage());
		}
	}

	private static String readFirstLine(File file) throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try {
			String line = reader.readLine();
			// An empty file gives ""; surrounding whitespace is trimmed.
			return line != null ? line.trim() : "";
		} finally {
			// The reader is closed even when readLine fails.
			reader.close();
		}
	}
}
