package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for the CVS entries of the working copy.
 */
public interface EntryService {
}
