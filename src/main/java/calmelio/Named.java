package calmelio;

/**
 * The title and description of a change report.
 */
public interface Named {

	/**
	 * The title of the report; the description is kept separately.
	 */
	String getTitle();

	String getDescription();
}
