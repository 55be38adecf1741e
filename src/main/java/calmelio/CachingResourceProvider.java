/*
 * Hands out a started SshCvsServer for a request, reusing one cached CacheEntry while its key
 * still matches. The password is fetched through the context before the key is built, because it
 * is one of the key's fields alongside host, path, user, port, timeouts, proxy flag and monitor.
 */
package calmelio;

public final class CachingResourceProvider extends ResourceProviderBase {
    private CacheEntry cache;

    public static CachingResourceProvider orDefault(CachingResourceProvider provider) {
        if (provider != null) {
            return provider;
        }

        return new CachingResourceProvider();
    }

    public LoadResult load(RequestContext context, ClientSettings settings, FetchOptions filter, DialogDisplayer displayer, Monitor monitor) throws RepositoryException {
        final Integer timeout = settings.getDelayedCloseTimeoutMillis();
        final String content;
        try {
            content = context.getPassword(new ConnectionFactory(displayer));
        } catch (CvsException2 e) {
            // A failure to obtain the password surfaces as a RepositoryException that carries no
            // cause.
            throw new RepositoryException();
        }

        final CacheKey2 key = new CacheKey2(context.getHost(), context.getPath(), context.getUser(), 
            settings.getConnectionTimeoutMillis(), content, context.getPort(), context.isProxyEnabled(), timeout, monitor);
        // A cache built for a different key is closed before it is dropped, so at most one entry
        // is held at a time.
        if (cache != null && !cache.getKey().matches(key)) {
            CacheEntry.close(cache);
            cache = null;
        }

        if (cache == null) {
            cache = createCache(key, displayer);
        }

        // A new server is created and started on every call, even when the cache is reused.
        final SshCvsServer server = new SshCvsServer(cache);
        server.start();
        return server;
    }

    private CacheEntry createCache(CacheKey2 key, DialogDisplayer displayer) {
        return new CacheEntry(key, new CacheLoader(this, displayer), Scheduling.forPath(key.getPath()));
    }
}
