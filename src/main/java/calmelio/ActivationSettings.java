package calmelio;

/**
 * Settings read by {@link ActivationRefresher}.
 */
public interface ActivationSettings {

  /** Whether every activation of a watched frame refreshes, whatever the time away. */
  boolean isAlwaysRefresh();
}
