/*
 * Loads content blocks for a merge view in one of two ways. The static load builds a request
 * around a ResultCollector, runs it on the calling thread and then hands the collected result to
 * the event thread. The instance method reload cancels any running request and submits a new one
 * to the default worker pool, with this object as the callback. blocksLoaded forwards results to
 * the Swing event thread only when they come from the current request. currentRequest and
 * cancelFlag change only under the instance lock.
 */
package calmelio;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public final class AsyncLoader
     implements
        Reloadable,
        LoadCallback
{
    public static void load(
        LoadSettings settings,
        ContentProvider provider)
            throws LoadException
    {
        load(settings, provider, new NoCancelSignal());
    }
    
    public static void load(
        LoadSettings settings,
        ContentProvider provider,
        CancelSignal              signal)
            throws LoadException
    {
        // Invalid or not-ready settings build no request at all; only the unavailable state is
        // scheduled for display.
        if (!settings.isValid() ||
            !settings.isReady())
        {
            EdtUtil.run(
                new ShowUnavailableTask(settings));
                
            return;
        }

        ResultCollector ctx
            = new ResultCollector();
        
        LoadRequest request
            = createRequest(settings, provider, ctx, signal);
        
        // execute is called directly on the caller's thread, and ctx is handed to ShowResultTask
        // only after that call returns.
        request.execute();
        
        EdtUtil.run(new ShowResultTask(settings, ctx));
    }
    
    private final LoadSettings settings;
    
    private final ContentProvider provider;
    
    private final BlockFetcher fetcher;
    
    private LoadRequest currentRequest;
    private       CancelFlag2 cancelFlag;
    
    public AsyncLoader(
             MergeView                view,
        LoadSettings settings,
        ContentProvider provider)
    {
        this.settings = settings;
        
        this.provider = provider;
        
        fetcher =
            new BlockFetcher(
                settings, view.getContentModel());
    }
    
    public synchronized void reload()
    {
        // Cancelling the old flag and clearing currentRequest first means late callbacks from the
        // replaced request fail the identity check in blocksLoaded.
        if (cancelFlag != null)
        {
            cancelFlag.cancel();
            
            currentRequest = null;
            cancelFlag     = null;
        }

        // At this point any earlier request is already cancelled, so invalid settings leave
        // nothing loading and only a refresh is queued.
        if (!settings.isValid() ||
            !settings.isReady())
        {
            SwingUtilities.invokeLater
            (
                new RefreshTask3(this)
            );
            
            return;
        }
        
        // Each request gets its own flag, so cancelling an older flag never touches the new
        // request.
        cancelFlag = new CancelFlag2();
        
        currentRequest
            = createRequest(
                settings,
                provider,
                this,
                cancelFlag);

        // submit returns at once; the results come back later through blocksLoaded.
        Workers.getDefault().submit(currentRequest);
    }
    
    public synchronized void blocksLoaded(List        newBlocks,
                                   LoadRequest request)
    {
        // Forwards with null properties.
        blocksLoaded(newBlocks, null, request);
    }
    
    public synchronized void blocksLoaded(List        newBlocks,
                                   Map      properties,
                                   LoadRequest request)
    {
        // An identity check drops blocks from a cancelled or replaced request. Both reload and
        // this method are synchronized, so a replacement cannot interleave with the check.
        if (currentRequest != request)
        {
            return;
        }
        
        // The blocks are applied later on the event thread. A reload can still replace
        // currentRequest before that task runs, and isCurrent can detect this.
        SwingUtilities.invokeLater
        (
            new ApplyBlocksTask(
                this, request, newBlocks, properties)
        );
    }
    
    private static LoadRequest createRequest(
        LoadSettings settings,
        ContentProvider provider,
        LoadCallback     task,
        CancelSignal              signal)
    {
        // Both the static load and reload build their requests here; the provider flags are read
        // once per request.
        boolean       head   = provider.isHead();
        boolean       remote  = provider.isRemote();
        boolean       typed = provider.isTyped();
        
        BlockStructure
            structure =
                provider.getStructureFactory()
                .create(typed);
        
        return new LoadRequest(
                task,
                settings,
                head,
                remote,
                structure,
                signal);
    }
    
    /**
     * Whether the request is the one whose result is shown next.
     */
    synchronized boolean isCurrent(LoadRequest request)
    {
        return currentRequest == request;
    }

    /**
     * Static accessor for the fetcher that the constructor built from the view's content model.
     */
    static BlockFetcher getLoader(AsyncLoader loader)
    {
        return loader.fetcher;
    }
}
