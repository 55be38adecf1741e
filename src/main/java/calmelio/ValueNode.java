package calmelio;

/**
 * A node of a value tree whose value a {@link ValueRenderer} shows.
 */
public interface ValueNode {
}
