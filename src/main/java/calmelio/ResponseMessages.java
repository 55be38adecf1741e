package calmelio;

/**
 * The messages of one server response, by their key.
 */
public interface ResponseMessages {

	/** The message of the key, or <b>null</b>. */
	ResponseMessage get(String key);
}
