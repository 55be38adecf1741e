package calmelio;

/**
 * A view that can refresh its content.
 */
public interface RefreshableView {
  /**
   * @param keepSelection whether the selection is kept
   */
  void refresh(boolean keepSelection);
}
