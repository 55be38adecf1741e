package calmelio;

/**
 * A row item of a node column.
 */
public interface ColumnItem {
}
