package calmelio;

import java.util.List;

/**
 * Acts on the entries of a check-in list.
 */
public interface EntryListHandler {

  /** Unselects every entry of the list. */
  void deselectAll(List entries);

  /** Drops what the handler keeps about the list. */
  void clear();
}
