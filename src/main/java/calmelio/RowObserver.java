package calmelio;

/**
 * Observes the row models attached to it.
 */
public interface RowObserver {
  void attach(ObservedRowModel model);

  /**
   * The counterpart of attach for the same model.
   */
  void detach(ObservedRowModel model);
}
