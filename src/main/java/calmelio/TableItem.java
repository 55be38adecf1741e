package calmelio;

/**
 * A row item of a position column.
 */
public interface TableItem {
}
