package calmelio;

/**
 * Gives the repository side of the files a job works on; handed on unchanged to the views and
 * tasks that read that side.
 */
public interface SourceFactory extends RepositoryLocation {
}
