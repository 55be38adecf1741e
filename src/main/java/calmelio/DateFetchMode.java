package calmelio;

/**
 * Where a {@link DateRangeCheck} takes the checkout dates of the files from: the file view as it
 * is, the CVS/Entries files read again, or nowhere (the dates are known already).
 */
public final class DateFetchMode {
	public static final DateFetchMode VIEW = new DateFetchMode("view");
	public static final DateFetchMode REFRESH = new DateFetchMode("refresh");
	public static final DateFetchMode SKIP = new DateFetchMode("skip");

	private final String name;

	/**
	 * Private, so the three constants are the only instances and can be compared with ==.
	 */
	private DateFetchMode(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
