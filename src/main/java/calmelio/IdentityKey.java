package calmelio;

/**
 * An <code>IdentityKey</code> hashes on the reference equality of an object. Two keys are equal only if they wrap the
 * same instance.
 */
final class IdentityKey {

    private final Object referent;
    private final int identity;


    IdentityKey(final Object obj) {
        this.referent = obj;
        // Cached at construction so hashCode stays stable and never calls the referent's own
        // hashCode.
        this.identity = System.identityHashCode(obj);
    }

    /**
     * @return the object that is wrapped by this instance
     */
    private Object getReferent() {
        return this.referent;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        return this.identity;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(final Object obj) {
        // The exact class is compared, so a key never equals a wrapper of another type.
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }

        // Reference comparison: two equal but distinct objects give unequal keys.
        return this.referent == ((IdentityKey) obj).referent;
    }

    static Object referentOf(final IdentityKey key) {
        return key.getReferent();
    }

}
