package calmelio;

/**
 * An item of a list of things on the server, shown with its name and revision.
 */
public interface RemoteLocation {

	String getName();

	String getRevision();
}
