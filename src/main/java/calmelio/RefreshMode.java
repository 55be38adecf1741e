/*
 * A fixed set of three refresh modes, each with a display label and an integer used for XML
 * storage.
 */
package calmelio;

public final class RefreshMode {
    public static final RefreshMode ALWAYS = new RefreshMode("Always", 0);
    public static final RefreshMode WHEN_EMPTY = new RefreshMode("When Empty", 1);
    public static final RefreshMode NEVER = new RefreshMode("Never", 2);

    private final String label;
    private final int value;

    private RefreshMode(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String toString() {
        return label;
    }

    /**
     * Only the integer is written; for example, WHEN_EMPTY writes 1.
     */
    public static void store(XmlWriter w, String name, RefreshMode mode) {
        w.writeInt(name, mode.value);
    }

    /**
     * dflt's value is passed as the reader's default. Any integer other than 0, 1 or 2, such as 3,
     * raises XmlParseException instead of falling back.
     */
    public static RefreshMode load(XmlReader r, String name, RefreshMode dflt) throws XmlParseException {
        int v = r.readInt(name, dflt.value); 
        if (v == ALWAYS.value) {
            return ALWAYS;
        } else if (v == WHEN_EMPTY.value) {
            return WHEN_EMPTY;
        } else if (v == NEVER.value) {
            return NEVER;
        } else {
            throw new XmlParseException("Unexpected value " + v);
        }
    }
}
