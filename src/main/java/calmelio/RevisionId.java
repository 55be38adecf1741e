package calmelio;

/**
 * State of a file's revision compared with the repository.
 */
public final class RevisionId {
	/** The file is dead in the repository. */
	public static final RevisionId DEAD = new RevisionId("dead");
	/** The local revision is the repository's latest. */
	public static final RevisionId UP_TO_DATE = new RevisionId("up-to-date");
	/** The file has a local revision but no longer exists in the repository. */
	public static final RevisionId LOST_REMOTE = new RevisionId("lost remotely");
	/** The file exists neither locally nor in the repository. */
	public static final RevisionId NONE = new RevisionId("none");
	/** The file exists in the repository but not in the working copy. */
	public static final RevisionId ADDED = new RevisionId("added remotely");
	/** The local revision is newer than the repository's latest. */
	public static final RevisionId LOCAL_NEWER = new RevisionId("locally newer");
	/** The repository has a newer revision. */
	public static final RevisionId REMOTE_NEWER = new RevisionId("remotely newer");
	/** The file must be checked out anew. */
	public static final RevisionId NEEDS_CHECKOUT = new RevisionId("needs checkout");
	/** The file can be brought up to date with a patch. */
	public static final RevisionId NEEDS_PATCH = new RevisionId("needs patch");
	/** The known state is out of date and must be refreshed. */
	public static final RevisionId STALE = new RevisionId("stale");

	private final String name;

	/**
	 * Private, so the constants above are the only instances and states can be compared with ==.
	 */
	private RevisionId(String name) {
		this.name = name;
	}

	/** The text shown for this state. */
	public String getLabel() {
		return name;
	}

	/**
	 * Gives the same text as getLabel, so a state can be shown directly in a list.
	 */
	public String toString() {
		return name;
	}
}
