package calmelio;

/**
 * Runs work on background threads.
 */
public final class Workers {
	private static final Workers DEFAULT = new Workers("worker");
	private final String name;

	public static Workers getDefault() {
		return DEFAULT;
	}

	private Workers(String name) {
		this.name = name;
	}

	/**
	 * Starts the work on a new daemon thread.
	 */
	public void submit(Runnable work) {
		// Each call makes a new daemon thread, all with the same name. Nothing limits how many
		// run.
		final Thread thread = new Thread(work, name);
		thread.setDaemon(true);
		thread.start();
	}
}
