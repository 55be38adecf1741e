package calmelio;

/**
 * A row of a profile table: a tag with its revision and date, and the values of its keywords.
 */
public interface ProfileRow {

	String getName();

	String getRevision();

	/**
	 * ProfileData returns null here for a system command.
	 */
	String getDate();

	/**
	 * The value of the given keyword, or null if the row has none.
	 */
	String getValue(String keyword);
}
