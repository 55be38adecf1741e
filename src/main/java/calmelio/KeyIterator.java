/*
 * Iterator over an OrderedSet that hands out only the key of each entry HashIterator yields; the
 * package-level constructor ignores its marker argument.
 */
package calmelio;

class KeyIterator extends HashIterator {

    final OrderedSet map;

    private KeyIterator(final OrderedSet windowMap) {
        super(windowMap, null);
        map = windowMap;
    }

    public Object next() {
        return nextEntry().getKey();
    }

    KeyIterator(final OrderedSet locatedFactory, final IteratorMarker locatedEntryIterator) {
        this(locatedFactory);
    }
}
