package calmelio;

/**
 * Checks out the revisions to compare of a file or folder of the repository: the first revision
 * into the folder "r1" of the directory it runs in, the second one (if any) into "r2". It keeps
 * the options of the compare that follows.
 */
public final class RevisionCheckout extends CvsOperation {
	private final CvsPath path;
	private final boolean ignoreStickyTag;
	private final boolean reverse;
	private final boolean ignoreCvsIgnore;
	private final boolean ignoreWhitespace;
	private final String revision1;
	private final String revision2;

	/**
	 * @param path the repository path (module path) of the file or folder
	 * @param revision2 the second revision, or null to compare the first one with the local files
	 */
	public RevisionCheckout(CvsPath path, boolean ignoreStickyTag, boolean reverse, boolean ignoreCvsIgnore,
			boolean ignoreWhitespace, String revision1, String revision2) {
		this.path = (CvsPath) Checks.requireNonNull(path);
		// The sticky-tag, reverse, cvsignore and whitespace flags are not used by execute; they
		// are kept for the compare that follows.
		this.ignoreStickyTag = ignoreStickyTag;
		this.reverse = reverse;
		this.ignoreCvsIgnore = ignoreCvsIgnore;
		this.ignoreWhitespace = ignoreWhitespace;
		// The first revision is required; only the second may be null.
		this.revision1 = (String) Checks.requireNonNull(revision1);
		this.revision2 = revision2;
	}

	public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
			RepositoryContext repositoryContext, ListenerTarget target) throws CvsException {
		final RepositoryPath module = RepositoryPath.fromPath(path.getPath());
		// If the first checkout into "r1" fails, the second is never tried.
		if (!new CheckoutCommand3(module, revision1, "r1").execute(runner, context, arguments, repositoryContext,
				target)) {
			return false;
		}
		// Without a second revision, the first checkout alone decides the result.
		return revision2 == null
				|| new CheckoutCommand3(module, revision2, "r2").execute(runner, context, arguments, repositoryContext,
						target);
	}

	public String getCommandLine() {
		// Revisions 1.4 and 1.5 of a/b.c give "checkout -r 1.4, -r 1.5 a/b.c".
		final StringBuffer buffer = new StringBuffer("checkout -r ").append(revision1);
		if (revision2 != null) {
			buffer.append(", -r ").append(revision2);
		}
		return buffer.append(' ').append(path.getPath()).toString();
	}

	public CvsPath getPath() {
		return path;
	}

	public String getRevision1() {
		return revision1;
	}

	public String getRevision2() {
		return revision2;
	}

	public boolean isIgnoreStickyTag() {
		return ignoreStickyTag;
	}

	public boolean isReverse() {
		return reverse;
	}

	public boolean isIgnoreCvsIgnore() {
		return ignoreCvsIgnore;
	}

	public boolean isIgnoreWhitespace() {
		return ignoreWhitespace;
	}
}
