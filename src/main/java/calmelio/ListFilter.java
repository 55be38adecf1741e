package calmelio;

import java.util.List;

/**
 * Decides which rows of a table may be dragged, and from which column.
 */
public interface ListFilter {
  /** The model index of the column a drag must start in. */
  int getColumnId();

  /** True if the list of row objects may be dragged. */
  boolean accept(List list);
}
