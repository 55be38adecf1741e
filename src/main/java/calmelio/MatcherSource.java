package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters the elements shown in a table by their text: an element passes when the matcher of
 * the subclass accepts its text for the typed pattern.
 */
abstract class MatcherSource {

  private final AncestorComponent component;

  protected MatcherSource(AncestorComponent component) {
    this.component = component;
  }

  /** The matcher to use now, read again for every filter run. */
  protected abstract NameMatcher createMatcher();

  /** The text of an element that the matcher is applied to. */
  protected abstract String getText(Object element);

  public AncestorComponent getComponent() {
    return component;
  }

  /** Whether the element's text matches the pattern. */
  public boolean matches(Object element, String pattern) {
    // Creates the matcher and looks up the pattern on every call. filter() does this once for the
    // whole list.
    return createMatcher().lookup(pattern).matches(getText(element));
  }

  /** The elements whose text matches the pattern, in their order. */
  public List filter(List elements, String pattern) {
    // Looked up once, so one filter run uses the same matcher settings for every element.
    final PathMatcher matcher = createMatcher().lookup(pattern);
    final List result = new ArrayList();
    for (Iterator it = elements.iterator(); it.hasNext();) {
      final Object element = it.next();
      if (matcher.matches(getText(element))) {
        result.add(element);
      }
    }
    // Empty input or no match gives an empty list, never null.
    return result;
  }
}
