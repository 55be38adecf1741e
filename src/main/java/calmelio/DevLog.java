package calmelio;

/**
 * The logger for warnings meant for developers, such as inconsistent action texts; they are only
 * reported outside production mode.
 */
public final class DevLog {
	private static final ComponentLogger LOG = LogFactory.getLogger("q.development");

	private DevLog() {
	}

	/**
	 * Every caller gets the same logger.
	 */
	public static ComponentLogger get() {
		return LOG;
	}
}
