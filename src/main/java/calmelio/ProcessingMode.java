package calmelio;

/**
 * What a {@link FileSetProcessor} prepares a file set for: the command that follows.
 */
final class ProcessingMode {
	/** Before <code>release</code>. */
	static final ProcessingMode RELEASE = new ProcessingMode("release");

	private final String name;

	/**
	 * Private, so the constants declared here are the only instances.
	 */
	private ProcessingMode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
