package calmelio;

/**
 * The rows of a left and a right side; a row may be null.
 */
public interface RowSource {
    int getLeftCount();

    int getRightCount();

    /**
     * The left text of the row, possibly null.
     */
    String getLeft(int row);

    String getRight(int row);
}
