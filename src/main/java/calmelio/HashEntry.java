package calmelio;

/**
 * An entry in a hash chain of {@link OrderedSet}.
 */
class HashEntry {
    
    /**
     * The next entry in the hash chain
     */
    private HashEntry next;
    
    /**
     * The hash code of the key
     */
    private final int hash;
    
    /**
     * The key
     */
    private final Object key;
    
    /**
     * The value
     */
    private Object value;

    /**
     * Constructs a new entry
     * 
     * @param hashCode        the hash code of the key
     * @param key            the key
     * @param value            the value
     * @param next            the next entry in the hash bucket, or 
     *                        <code>null</code>
     */
    private HashEntry(int hashCode, Object key, Object value, HashEntry next) {
        // hash and key are final, so an entry never moves between chains. Only value and next
        // change.
        this.hash = hashCode;
        this.key = key;
        this.value = value;
        this.next = next;
    }


    public Object getKey() {
        // Returns the unmasked key, while the static getKey returns the stored key as is.
        return OrderedSet.unmaskKey(key);
    }
    
    public Object getValue() {
        return value;
    }

    
    public String toString() {
        return getKey() + "=" + getValue(); //$NON-NLS-1$
    }
    
    /**
     * Returns the new next entry rather than the old one.
     */
    static HashEntry setNext(HashEntry entry, HashEntry next) {
        entry.next = next;
        return next;
    }
    
    static HashEntry getNext(HashEntry entry) {
        return entry.next;
    }
    
    static int getHash(HashEntry entry) {
        return entry.hash;
    }
    static Object getKey(HashEntry entry) {
        return entry.key;
    }
    static Object getValue(HashEntry entry) {
        return entry.value;
    }
    /**
     * Returns the new value, not the previous one as Map.Entry.setValue would.
     */
    static Object setValue(HashEntry entry, Object value) {
        entry.value = value;
        return value;
    }

    HashEntry(int hashCode, Object key, Object value, HashEntry next, HashEntryAccess access)
    {
        this(hashCode, key, value, next);
    }

}
