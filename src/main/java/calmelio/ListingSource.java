package calmelio;

import java.util.List;

/**
 * Lists the entries of a repository directory whose names match a pattern.
 */
public interface ListingSource {

	Provider createProvider();

	/** The names of the entries of the directory that match the pattern. */
	List listEntries(String repositoryPath, String pattern, ListingOptions options) throws ListingException;
}
