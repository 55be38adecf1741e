package calmelio;

/**
 * Formats values for a query string.
 */
public interface EncodingFormatter {

	/**
	 * Returns the value in the form it takes in the query string.
	 */
	String encode(String value);

	boolean isEncoding();
}
