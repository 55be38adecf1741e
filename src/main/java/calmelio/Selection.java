package calmelio;

/**
 * A selection that a selection-dependent action is applied to.
 */
public interface Selection {
}
