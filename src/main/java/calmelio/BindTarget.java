package calmelio;

/**
 * Something a {@link ComponentBinding} enables or disables.
 */
public interface BindTarget {

  /**
   * The state set here is what isEnabled reports.
   */
  void setEnabled(boolean enabled);

  boolean isEnabled();
}
