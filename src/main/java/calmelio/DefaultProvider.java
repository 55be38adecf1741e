package calmelio;

/**
 * The {@link Provider} of a {@link ListingService}.
 */
final class DefaultProvider implements Provider {
}
