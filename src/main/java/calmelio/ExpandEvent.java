package calmelio;

import java.util.EventObject;

/**
 * Tells that its source was expanded.
 */
public class ExpandEvent extends EventObject {
  public ExpandEvent(Object source) {
    super(source);
  }
}
