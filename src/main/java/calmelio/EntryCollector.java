/*
 * Turns each reported entry into an EntryRecord and appends it to a list supplied by the caller,
 * so the results build up in that shared list.
 */
package calmelio;

import java.util.List;
import java.util.Map;

class EntryCollector extends BaseCollector
{

    EntryCollector(
        final EntryOwner owner,
        final CollectorContext context, 
        final List list,
        final Resolver resolver,
        final SourceFactory sourceFactory,
        final Map map )
    {
        super( context );
        this.owner = owner;
        this.results = list;
        this.resolver = resolver;
        this.sourceFactory = sourceFactory;
        this.attributes = map;
    }

    protected void onEntry( final String selector, final EntryInfo entryInfo ) {
        
        // The resolver is both stored in the record and called here once for this entry; every
        // record shares the same attributes map.
        results.add(
            new EntryRecord(
                resolver,
                sourceFactory,
                entryInfo, 
                resolver.resolve( entryInfo ),
                selector,
                attributes ) );
    }


    final List results;
    
    final Resolver resolver;
    final SourceFactory sourceFactory;
    final Map attributes;
    final EntryOwner owner;
}
