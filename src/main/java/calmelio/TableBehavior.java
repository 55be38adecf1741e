package calmelio;

/**
 * How the file table of a {@link TreeTablePanel} behaves; no member is called.
 */
final class TableBehavior {
}
