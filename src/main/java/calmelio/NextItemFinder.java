package calmelio;

import java.util.Iterator;
import java.util.List;

/**
 * Finds the next item to display if moving forward (&quot;next&quot;).
 */
public final class NextItemFinder extends ItemFinder
{
    /**
     * Constructor.
     *
     * @param    tracker    tracker to use.
     * @param    filter    filter indicating which file status are acceptable.
     *
     * @nullable    no
     */
    public NextItemFinder(ItemTracker tracker, RevisionMap filter)
    {
        super(tracker, filter);
    }


    protected ItemPosition findNext(
        Object object, SelectionState position,
        List items, List revisions)
    {
        // With revisions selected, the move goes to the revision after the highest selected index.
        if (position.getRevisions().size() > 0)
        {
            // move to the next position in the currently selected set
            int maxIndex = Integer.MIN_VALUE;

            final Iterator i = position.getRevisions().iterator();

            while (i.hasNext())
            {
                final Revision cvsRevision = (Revision) i.next();
                final int revisionIndex
                    = revisions.indexOf(cvsRevision);
                // Every selected revision must appear in the current revision list.
                Checks.check(revisionIndex >= 0);
                maxIndex = Math.max(maxIndex, revisionIndex);
            }

            // When the last revision is already selected, the search falls through to the next
            // object.
            if (maxIndex < (revisions.size() - 1))
            {
                // select next revision
                final Revision next
                    = (Revision) revisions.get(maxIndex + 1);
                return new ItemPosition(
                    object, next);
            }
        }
        else
        {
            // no revisions selected

            if (position.getEnd() != null)
            {
                // was a revision before, select the one after
                return new ItemPosition(
                    object, position.getEnd());
            }
            // Only the first revision is picked when nothing was selected before; a start without
            // an end continues to the next object.
            if ((position.getStart() == null)
                && (revisions.size() > 0))
            {
                // no revision selected before, but we have at least one
                // now
                Revision first;
                first = (Revision) revisions.iterator().next();
                return new ItemPosition(
                    object, first);
            }
        }

        // nothing to do in current object; continue searching
        int objectIndex = items.indexOf(object);

        // indexOf returns -1 when the object is absent; the check then fails on the first pass.
        while (objectIndex < (items.size() - 1))
        {
            // check next file
            Checks.check(objectIndex >= 0);

            final Object next = items.get(objectIndex + 1);

            // Objects the filter rejects are skipped.
            if (!isAccepted(next))
            {
                // not accepted
                objectIndex++;
                continue;
            }

            // file found; return next object
            final List nextRevisions
                = getRevisionsOf(next);

            // Null means the revisions are not loaded yet, so the search stops without moving on.
            if (nextRevisions == null)
            {
                // wait for revisions
                return null;
            }
            // An accepted object with no revisions is selected without a revision.
            if (nextRevisions.isEmpty())
            {
                // select no revisions
                return new ItemPosition(next, null);
            }

            // select first revision
            final Revision firstRevision
                = (Revision) nextRevisions.get(0);

            return new ItemPosition(
                next, firstRevision);
        }

        // no further item found
        return null;
    }
}
