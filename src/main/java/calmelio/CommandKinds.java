package calmelio;

/**
 * The command requests the client sends.
 */
public final class CommandKinds {
	/** <code>update</code>: brings files up to date, also for merges and clean copies. */
	public static final CommandKind UPDATE = new CommandKind("update");
	/** <code>import</code>: puts new sources into the repository. */
	public static final CommandKind importCommand = new CommandKind("import");
	/** <code>edit</code>: announces that the user edits the files (sent with Notify requests). */
	public static final CommandKind EXPORT = new CommandKind("edit");
	/** <code>checkout</code> into a given directory (<code>-d dir</code>). */
	public static final CommandKind DIRECTORY_EXPORT = new CommandKind("co");
	/** <code>tag</code> with its flags. */
	public static final CommandKind MULTI_FLAG = new CommandKind("tag");
	/** <code>rlist</code>: lists repository contents (<code>-q -e</code> gives Entries lines). */
	public static final CommandKind QUIET_EXPORT = new CommandKind("rlist");
	/** <code>admin</code>: changes RCS attributes of files (locks). */
	public static final CommandKind QUERY = new CommandKind("admin");
	/** <code>checkout</code>: gets a module into a new working directory. */
	public static final CommandKind CHECKOUT = new CommandKind("co");
	/** <code>rtag</code>: tags (or untags) revisions in the repository. */
	public static final CommandKind RTAG = new CommandKind("rtag");
	/** <code>annotate</code>: shows the revision of each line of working-copy files. */
	public static final CommandKind ANNOTATE = new CommandKind("annotate");
	/** <code>rannotate</code>: shows the revision of each line of a repository file. */
	public static final CommandKind RANNOTATE = new CommandKind("rannotate");
	/** <code>add</code>: schedules files and directories for addition. */
	public static final CommandKind ADD = new CommandKind("add");
	/** <code>ci</code>: commits changed files. */
	public static final CommandKind COMMIT = new CommandKind("ci");
	/** <code>remove</code>: schedules files for removal. */
	public static final CommandKind REMOVE = new CommandKind("remove");
	/** <code>status</code>: reports the state of files. */
	public static final CommandKind STATUS = new CommandKind("status");
	/** <code>history</code>: reads the repository's history file. */
	public static final CommandKind HISTORY = new CommandKind("history");
	/** <code>release</code>: tells the server a working copy is no longer used. */
	public static final CommandKind RELEASE = new CommandKind("release");
	/** <code>log</code>: reads the log of working-copy files. */
	public static final CommandKind LOG = new CommandKind("log");
	/** <code>rlog</code>: reads the log of repository files. */
	public static final CommandKind RLOG = new CommandKind("rlog");
	/** <code>watchers</code>: lists who watches files. */
	public static final CommandKind WATCHERS = new CommandKind("watchers");

	/**
	 * Holds constants only and is never instantiated.
	 */
	private CommandKinds() {
	}
}
