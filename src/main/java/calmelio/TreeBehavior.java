package calmelio;

/**
 * How the tree of a {@link TreeTablePanel} behaves; no member is called.
 */
final class TreeBehavior {
}
