package calmelio;

class KeyIterator extends EntryIterator {

    final WindowMapFactory map;

    private KeyIterator(final WindowMapFactory windowMap) {
        super(windowMap, null);
        map = windowMap;
    }

    /**
     * Yields only the key of each entry.
     */
    public Object next() {
        return nextEntry().getKey();
    }

    /**
     * The marker argument is ignored.
     */
    KeyIterator(final WindowMapFactory locatedFactory, final EntryIteratorMarker locatedEntryIterator) {
        this(locatedFactory);
    }
}
