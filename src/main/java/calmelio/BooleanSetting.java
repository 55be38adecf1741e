package calmelio;

/**
 * A setting that is switched on or off.
 */
public interface BooleanSetting {
  boolean isEnabled();
}
