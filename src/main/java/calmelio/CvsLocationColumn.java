package calmelio;

/**
 * Label column for the CVS location of a repository profile, in CVSROOT form such as
 * ":pserver:user@host:2401/path".
 */
final class CvsLocationColumn extends LabelColumnBase {

	CvsLocationColumn(String title) {
		super(title);
	}

	/**
	 * Assumes every row element is a Repository; any other type fails with ClassCastException.
	 */
	protected String toText(Object element) {
		return format((Repository) element);
	}

	/**
	 * The method is the first word of the server type's name ("ext (SSH1, SSH2)" gives "ext"); the
	 * user and the port are left out when not set.
	 */
	static String format(Repository repository) {
		// The result follows the CVSROOT shape: method "pserver", user "u", host "h", port "2401"
		// and path "/cvs" give ":pserver:u@h:2401/cvs".
		final StringBuffer buffer = new StringBuffer();
		final ServerType type = repository.getType();
		if (type != null) {
			final String name = type.getName();
			final int space = name.indexOf(' ');
			buffer.append(':').append(space < 0 ? name : name.substring(0, space)).append(':');
		}
		if (repository.getUser() != null && repository.getUser().length() > 0) {
			buffer.append(repository.getUser()).append('@');
		}
		if (repository.getHost() != null) {
			buffer.append(repository.getHost());
		}
		// This colon is written even without a port, so host "h" and path "/cvs" give "h:/cvs".
		buffer.append(':');
		if (repository.getPort() != null) {
			buffer.append(repository.getPort());
		}
		if (repository.getPath() != null) {
			buffer.append(repository.getPath());
		}
		return buffer.toString();
	}
}
