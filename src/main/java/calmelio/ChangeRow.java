package calmelio;

/**
 * A table row that shows one change between two texts.
 */
public interface ChangeRow {
  MergeRange getChange();
}
