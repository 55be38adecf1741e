package calmelio;

/**
 * One message of a server response.
 */
public interface ResponseMessage {

	/** The value the message carries. */
	long getSize();
}
