package calmelio;

import java.util.List;

/**
 * Accepts every list, including an empty one, dragged from column 0.
 */
final class AlwaysAcceptFilter implements ListFilter {
  public int getColumnId() {
    return 0;
  }

  public boolean accept( List list ) {
    return true;
  }
}
