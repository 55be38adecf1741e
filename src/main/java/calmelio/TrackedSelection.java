package calmelio;

import java.util.List;

/**
 * A selection of rows that tells its listeners when it changes.
 */
public interface TrackedSelection extends List {

  void addListener(SelectionListener listener);

  void removeListener(SelectionListener listener);
}
