/*
 * Turns the symbolic names of each CacheEntry2 passed to handle into TaggedRevision objects and
 * accumulates them in one set across calls. toResult returns that set, and reset leaves it
 * untouched.
 */
package calmelio;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A {@link ResultHandler} implementation for handling the answer to a cvs fmi command.
 */
final class RevisionLogHandler implements ResultHandler {

    private static final Logger logger = LogFactory.getLogger("calmelio.fmi.handler");

    private final Set revisions = new HashSet();


    /**
     * {@inheritDoc}
     */
    public void handle(final CacheEntry2 e, final HandlerCallback cb) {
        final Collection c = e.getSymbolicNames();
        // Pairs are first gathered in a local set and merged afterwards. A pair whose revision
        // text throws NumberFormatException is logged with the file name and skipped, so one bad
        // tag does not drop the others.
        final Set s = new HashSet(c.size());
        final Iterator it = c.iterator();
        while (it.hasNext()) {
            final StringPair pair = (StringPair) it.next();

            final String to = pair.getTo();
            try {
                s.add(new TaggedRevision(pair.getFrom(), to));
            } catch (NumberFormatException nfe) {
                logger.warn(new StringBuffer().append(e.getFile().getName()).append(": could not parse revision ")
                        .append(to).toString());
            }

        }

        this.revisions.addAll(s);
    }

    /**
     * {@inheritDoc}
     */
    public void reset() {
    }

    /**
     * {@inheritDoc}
     */
    public HandlerResult toResult() {
        return HandlerResult.of(this.revisions);
    }

}
