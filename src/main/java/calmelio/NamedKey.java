/*
 * Wraps a non-null string so that it sorts by VersionNames.compareVersions, while equality and
 * hashing use plain string equality.
 */
package calmelio;

/**
 * A string key compared with {@link VersionNames#compareVersions}.
 */
final class NamedKey implements Comparable {
    private final String value;

    public NamedKey(final String value) {
        Checks.requireNonNull((Object) value);
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int compareKey(final NamedKey o) {
        return VersionNames.compareVersions(value, o.value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public boolean equals(final Object o) {
        if ((o == null) || (o.getClass() != getClass())) return false;
        return value.equals(((NamedKey) o).value);
    }

    public String toString() {
        // The text carries an extra suffix, so use getValue rather than toString to obtain the key
        // itself.
        return value + WindowNames.getDebugSuffix(this);
    }

    public int compareTo(final Object o) {
        return compareKey((NamedKey) o);
    }

}
