package calmelio;

/**
 * The text a command writes for a resource of the repository, collected from the command's
 * output lines ({@link LockedCommandExecutor}).
 */
public class ResourceRef implements ChangeListener2 {
	private final CacheKey key;
	private final StringBuffer content = new StringBuffer();

	public ResourceRef(CacheKey key) {
		this.key = (CacheKey) Checks.requireNonNull(key);
	}

	/**
	 * Error lines are dropped. Every other line is kept with a newline, e.g. lines a and b give
	 * "a\nb\n". replace is not looked at.
	 */
	public void setSelection(String line, boolean error, boolean replace) {
		if (!error) {
			content.append(line).append('\n');
		}
	}

	/** Forgets the text read before. */
	void reset() {
		content.setLength(0);
	}

	/** Whether the command wrote any text. */
	public boolean isAvailable() {
		return content.length() > 0;
	}

	public String getResource() {
		return content.toString();
	}

	public CacheKey getKey() {
		return key;
	}
}
