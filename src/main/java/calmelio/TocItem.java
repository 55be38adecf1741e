package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the help table of contents: its text, the page it points to (may be null) and its
 * child entries in document order.
 */
public final class TocItem {
  private final String text;
  private final String url;
  /**
   * Filled by addChild in the order the entries appear in the document.
   */
  private final List children = new ArrayList();

  public TocItem(String text, String url) {
    this.text = text;
    this.url = url;
  }

  /**
   * The page this entry points to, or null if it has none.
   */
  public String getUrl() {
    return url;
  }

  /**
   * Returns the live list, so changes made through it alter this entry.
   */
  public List getChildren() {
    return children;
  }

  public void addChild(TocItem child) {
    children.add(child);
  }

  public String toString() {
    return text;
  }
}
