/*
 * Holds one revision of a file log. The number is fixed at construction; date, author, state and
 * log start as 0 or null and are filled in afterwards through the setters.
 */
package calmelio;

/**
 * One revision of a {@link FileLog}: number, date, author, state and log message.
 */
final class Revision2 {
	private final String number;
	/**
	 * Milliseconds, which RevisionDetailsPanel turns into a Date; stays 0 until setDate is called.
	 */
	private long date;
	private String author;
	private RevisionState state;
	private String log;

	public Revision2(String number) {
		ArgChecks.checkNotNull(number);
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public long getDate() {
		return date;
	}

	public String getAuthor() {
		return author;
	}

	public RevisionState getState() {
		return state;
	}

	public String getLog() {
		return log;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setState(RevisionState state) {
		this.state = state;
	}

	public void setLog(String log) {
		this.log = log;
	}

	/**
	 * Gives the bare number, so a printed revision reads e.g. 1.4.
	 */
	public String toString() {
		return number;
	}
}
