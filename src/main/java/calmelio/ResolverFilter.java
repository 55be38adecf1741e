package calmelio;

/**
 * Handed with an argument to the {@link ArgumentFactory}.
 */
public interface ResolverFilter {
}
