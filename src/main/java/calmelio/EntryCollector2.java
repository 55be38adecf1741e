/*
 * Gathers the entries an EntryParser reads from a stream into a list, in the order addEntry
 * receives them, so they can be read back by index. collect creates a collector, parses the whole
 * stream into it and then returns it.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class EntryCollector2
    implements EntrySequence {
    public static EntryCollector2 collect(InputStream source, byte[] buffer)
                                   throws IOException {
        EntryCollector2 events = new EntryCollector2();
        new EntryParser(buffer).parse(source, events);
        return events;
    }

    private final List entries = new ArrayList();

    public EntryCollector2() {
    }

    /** {@inheritDoc} */
    public void addEntry(CvsEntry entry) {
        this.entries.add(entry);
    }

    /** {@inheritDoc} */
    public int getEntryCount() {
        return this.entries.size();
    }

    /** {@inheritDoc} */
    public int getFlags(int index) {
        // Returns 0 for any index, without checking that the index is in range.
        return 0;
    }

    /** {@inheritDoc} */
    public CvsEntry getEntry(int index) {
        // An index outside 0 to getEntryCount() - 1 throws IndexOutOfBoundsException from the
        // list.
        return (CvsEntry) this.entries.get(index);
    }

    /** {@inheritDoc} */
    public void onEnd() {
    }
}
