package calmelio;

/**
 * What a {@link ListingSource} provides besides its listing; no member of it is called.
 */
public interface Provider {
}
