package calmelio;

/**
 * An operation on the nodes of a request whose options a {@link NodeOptions} dialog sets.
 */
public interface Operation {
}
