package calmelio;

/**
 * A profile's input is refused; the source is the field to correct.
 */
public class ProfileException extends PrefsException {
	public ProfileException(Object source, String message) {
		// No title: the two-argument constructor leaves it null.
		super(source, message);
	}
}
