package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The names of the character encodings the user can choose from, in display order.
 */
public final class CharsetList {

  private final List names;

  public CharsetList(List names) {
    // Copied and wrapped, so later changes to the caller's list don't show here and the result of
    // getNames can't be changed.
    this.names = Collections.unmodifiableList(new ArrayList(names));
  }

  /** The encoding names ({@link String}s). */
  public List getNames() {
    return names;
  }

  public int size() {
    return names.size();
  }
}
