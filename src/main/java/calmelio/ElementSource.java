package calmelio;

import java.util.Set;

/**
 * Gets the elements to show from a content provider.
 */
public interface ElementSource {

  Set getElements(ContentProvider contentProvider);
}
