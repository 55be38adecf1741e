package calmelio;

/**
 * Joins the fragments of a message line (the tagged MT output of the server, which comes in pieces
 * and ends with a newline) into whole lines.
 */
final class History {
	private final StringBuffer pending = new StringBuffer();
	private boolean open;

	/**
	 * Adds a fragment to the line being built.
	 *
	 * @return the whole line without its newline once the fragment ends it, else <code>null</code>
	 */
	public String find(String fragment) {
		open = true;
		if (!fragment.endsWith("\n")) {
			pending.append(fragment);
			return null;
		}
		pending.append(fragment.substring(0, fragment.length() - 1));
		return current();
	}

	/**
	 * Takes the line being built, even when no newline ended it yet.
	 *
	 * @return the line, or <code>null</code> when no fragment is waiting
	 */
	public String current() {
		if (!open) {
			return null;
		}
		String line = pending.toString();
		pending.setLength(0);
		open = false;
		return line;
	}
}
