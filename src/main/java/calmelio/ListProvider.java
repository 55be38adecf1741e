package calmelio;

/**
 * A column that also builds the list of rows it labels.
 */
public interface ListProvider {
  /** The column. */
  Sortable asPathProvider();

  /** The builder of the rows. */
  TreeModelProvider asTreeModel();
}
