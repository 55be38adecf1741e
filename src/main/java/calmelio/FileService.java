package calmelio;

/**
 * The service of a session (see {@link SessionServices}) for reading and writing the files of the working copy.
 */
public interface FileService {
}
