package calmelio;

import java.util.List;

/**
 * Accepts every list, including an empty one, and reports order 0.
 */
final class AlwaysAcceptFilter implements ListFilter {
  public int getOrder() {
    return 0;
  }

  public boolean accepts( List list ) {
    return true;
  }
}
