/*
 * Returns the element set of the content provider, which must be a SetContentProvider or the cast
 * throws.
 */
package calmelio;

import java.util.Set;

public class ElementSetProvider implements ElementSource {
    public Set getElements(ContentProvider contentProvider) {
        return ((SetContentProvider) contentProvider).getElementSet();
    }
}
