/*
 * Key whose text prints with a leading '?' and whose search starts one position after the given
 * index.
 */
package calmelio;

class UnknownEntry extends ScopedKey {
    final ExtensionMatcher entry;

    private UnknownEntry(ExtensionMatcher entry, String s) {
        super(entry, s);
        this.entry = entry;
    }

    /**
     * Returns -1 when i+1 runs past the end: with data length 3, i 3 gives pos 4 and -1, while i 2
     * searches from 3.
     */
    public int indexOf(String data, int i) {
        int pos = i + 1;
        if (data.length() < pos) {
            return -1;
        }
        return super.indexOf(data, pos);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append('?').append(text);
        return sb.toString();
    }

    UnknownEntry(ExtensionMatcher extensionMatcher, String s, ConstructorTag tag) {
        this(extensionMatcher, s);
    }
}
