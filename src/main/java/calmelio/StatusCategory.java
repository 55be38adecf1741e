package calmelio;

/**
 * The category of a {@link FileStatus2}: a conflict, a local change, or no change.
 */
public final class StatusCategory {
	public static final StatusCategory CONFLICT = new StatusCategory("conflict");
	public static final StatusCategory CHANGE = new StatusCategory("change");
	public static final StatusCategory NONE = new StatusCategory("none");

	private final String name;

	/**
	 * Only the three constants exist, so categories can be compared with ==.
	 */
	private StatusCategory(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
