/*
 * Pool of reusable text Segment objects shared through one static instance; borrowSegment takes a
 * segment from it and returnSegment gives one back.
 */
package calmelio;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Segment;

class SegmentPool
{
    public static SegmentPool getInstance()
    {
        return instance;
    }

    public static Segment borrowSegment()
    {
        return getInstance().acquire();
    }
    
    public static void returnSegment(Segment segment) {
        getInstance().recycle(segment);
    }

    public Segment acquire()
    {
        synchronized( this )
        {
            // Takes the most recently returned segment from the end of the list; when the pool is
            // empty, a new segment is created outside the lock.
            final int size = freeList.size();
            if( size > 0 )
                return (Segment)freeList.remove( size - 1 );
        }

        return new BufferSegment( null );
    }

    public void recycle( final Segment segment )
    {
        // Only BufferSegment instances are pooled; any other segment is dropped.
        if( !(segment instanceof BufferSegment) )
            return;

        synchronized( this )
        {
            // Clearing the array and count lets the borrowed text be released, and it makes a
            // reused segment start empty.
            segment.array = null;
            segment.count = 0;
            freeList.add( segment );
        }
    }

    public SegmentPool()
    {
        freeList = new ArrayList( 11 );
    }

    private static SegmentPool instance = new SegmentPool();
    private List freeList;

}
