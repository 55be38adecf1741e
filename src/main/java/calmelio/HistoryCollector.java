/*
 * Collects history entries from a listener feed. A null entry marks the end, and entries committed
 * before the cutoff are dropped. For the rest it tracks the latest commit time, a hash over the
 * ids of the revisions at that time, and a set of keys built from their branch ids.
 */
package calmelio;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class HistoryCollector
    implements HistoryListener
{
    private static final Logger LOGGER = LogFactory.getLogger( "sm.fmi.history" );

    private final Set revisions = new HashSet();
    private final long cutoffTime;
    private boolean done;
    private long latestTime;
    private int hash;

    public HistoryCollector( final long timestamp )
    {
        // The cutoff is rounded down to a whole minute, e.g. 125000 becomes 120000, so entries
        // from earlier in that minute still count.
        this.cutoffTime = timestamp / 60000L * 60000L;
    }


    public void add( final HistoryEntry entry )
    {
        if( entry == null )
        {
            this.done = true;
            return;
        }

        final long commitTime = entry.getDate().getTime();
        if( commitTime < this.cutoffTime )
        {
            return;
        }

        final Revision revision = entry.getRevision();

        if( LOGGER.isDebugEnabled() )
        {
            LOGGER.debug( "Got history info for " + revision );
        }

        // A newer time restarts the hash from this revision's id. An equal time XORs the id in, so
        // the hash does not depend on the order in which equal-time entries arrive.
        if( commitTime > this.latestTime )
        {
            this.latestTime = commitTime;
            this.hash = revision.getId().hashCode();
        }
        else if( commitTime == this.latestTime )
        {
            this.hash ^= revision.getId().hashCode();
        }

        final CacheKey key = CacheKey.of( revision.getBranch().getId() );
        this.revisions.add( key );
    }


    public boolean isDone()
    {
        return this.done;
    }


    public int getHash()
    {
        return this.hash;
    }


    public long getLatestTime()
    {
        return this.latestTime;
    }


    public Set getRevisions()
    {
        // Callers get a read-only view, which still shows keys added later.
        return Collections.unmodifiableSet( this.revisions );
    }
}
