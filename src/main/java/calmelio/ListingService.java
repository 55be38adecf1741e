/*
 * Lists repository entries in three steps: it configures a session, collects raw entries through a
 * collector and a callback that share that session, then runs a filter over that same list and
 * returns it.
 */
package calmelio;

import java.util.List;

public final class ListingService implements ListingSource {
  public Provider createProvider() {
    return new DefaultProvider();
  }

  public List listEntries(String repositoryPath, String pattern, ListingOptions options)
      throws ListingException {
    ListingSession session = new ListingSession();
    session.configure(repositoryPath, pattern, options);
    List rawEntries = new ListingCollector(session, new ListingCallback(session)).collect();
    // The list returned is the same one passed to filter, so any filtering must change the list in
    // place.
    new ListingFilter(session, session).filter(rawEntries);
    return rawEntries;
  }
}
