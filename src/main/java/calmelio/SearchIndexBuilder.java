/*
 * Builds a search database from help pages by crawling. It walks the table of contents recursively
 * to collect seed URLs, then fetches pages and follows their links until no unvisited URL remains.
 * Finally, it groups same-text terms across pages and indexes the pages by their lower-cased key.
 * URLs are normalized to protocol, host, port and file before being compared, so links that differ
 * only in their fragment count as a single page.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a SearchEngine database.
 */
class SearchIndexBuilder {

    /** Logger instance. */
    private static final Logger log = LogFactory
            .getLogger("q.help.searchEngineDatabaseBuilder");

    /** For resolving local URLs. */
    private final UrlResolver urlResolver;

    /** Root provider. */
    private final TocParser rootProvider;

    /**
     * Creates a new instance.
     */
    public SearchIndexBuilder(final TocParser rootProvider,
            final UrlResolver urlResolver) {
        this.rootProvider = rootProvider;
        this.urlResolver = urlResolver;
    }

    /**
     * Builds the search engine entry database.
     */
    public SearchDatabase build() throws SearchIndexException {
        final Set seeds = new HashSet();
        // Recursion covers the whole table of contents, so every node's URL becomes a seed.
        collectUrls(rootProvider.getToc(), seeds);
        final Set entries = crawl(seeds);
        // mergeTerms and buildKeyMap both read the same set of crawled pages.
        return new SearchDatabase(mergeTerms(entries), buildKeyMap(entries));
    }

    /**
     * Collects all explicit references from the node hierarchy.
     */
    private void collectUrls(final TocItem node, final Set seeds)
            throws SearchIndexException {
        final String url = node.getUrl();
        URL resolvedUrl = null;
        // A node without a URL adds no seed itself, but its children are still visited.
        if (url != null) {
            try {
                resolvedUrl = normalizeUrl(urlResolver.resolve(url));
            } catch (final IOException ioe) {
                throw new SearchIndexException(ioe);
            }
        }
        if (resolvedUrl != null) {
            // Seeds have a null referrer because they come from the table of contents, not from
            // another page.
            seeds.add(new PendingUrl(resolvedUrl, (LinkOrigin) null));
        }
        final List nodes = node.getChildren();
        final Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            final TocItem currentNode = (TocItem) iterator.next();
            collectUrls(currentNode, seeds);
        }
    }

    /**
     * Follows all links from the seeds.
     */
    private Set crawl(final Set seeds) throws SearchIndexException {
        // Works on a copy, so the caller's seed set is left unchanged while items are removed.
        final Set toBeProcessed = new HashSet(seeds);
        final Map processed = new HashMap();
        // The loop ends when no URL is pending; pages are visited in whatever order the HashSet
        // iterator yields.
        while (toBeProcessed.size() > 0) {
            // Get next seed.
            final PendingUrl current = (PendingUrl) toBeProcessed.iterator()
                    .next();
            toBeProcessed.remove(current);
            final URL url = current.getUrl();
            // Check reachability.
            if (!isReachable(url)) {
                log.warn("'" + PendingUrl.getReferrer(current) + "' contains invalid URL '" + url
                        + "'.");
                continue;
            }
            final HelpPage helpTopic;
            try {
                helpTopic = new HelpPage(url);
            } catch (final IOException exception) {
                log.debug("", exception);
                continue;
            }
            // The page is marked processed before its links are followed, so a link back to itself
            // is not queued again.
            processed.put(url, helpTopic);
            // Iterate over all traversals.
            final Iterator traverser = helpTopic.getLinks().iterator();
            while (traverser.hasNext()) {
                final String traverseUrl = (String) traverser.next();
                final URL traverseUrlFull;
                try {
                    // Links resolve against the current page. For example, "b.html#x" on
                    // file:/help/a.html becomes file:/help/b.html#x, which normalizes to
                    // file:/help/b.html. A malformed link aborts the whole build.
                    traverseUrlFull = new URL(url, traverseUrl);
                } catch (final MalformedURLException exception) {
                    throw new SearchIndexException(exception);
                }
                final URL normalizedTraverseUrl = normalizeUrl(traverseUrlFull);
                // Only finished pages are checked here; a URL already waiting in toBeProcessed may
                // be added again.
                if (!processed.containsKey(normalizedTraverseUrl)) {
                    // URL not yet processed.
                    toBeProcessed.add(new PendingUrl(normalizedTraverseUrl, url));
                }
            }
        }
        return new HashSet(processed.values());
    }

    /**
     * Merges terms with the same text.
     */
    private Set mergeTerms(final Collection entries) {
        final Map map = new HashMap();
        final Iterator helpTopics = entries.iterator();
        while (helpTopics.hasNext()) {
            final HelpPage helpTopic = (HelpPage) helpTopics.next();
            final Set terms = helpTopic.getTerms();
            final Iterator termsIterator = terms.iterator();
            while (termsIterator.hasNext()) {
                final TrackedEntry currentTerm = (TrackedEntry) termsIterator
                        .next();
                final String text = currentTerm.getName();
                // For example, two pages that each have the term "index" end up as one NamedGroup
                // "index" holding two entries.
                NamedGroup existing = (NamedGroup) map.get(text);
                if (existing == null) {
                    existing = new NamedGroup(text);
                    map.put(text, existing);
                }
                existing.addEntry(currentTerm);
            }
        }
        return new HashSet(map.values());
    }

    /**
     * Returns key -> identifiable map.
     */
    private Map buildKeyMap(final Set entries) {
        final Map result = new HashMap();
        final Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            final HelpPage currentEntry = (HelpPage) iterator.next();
            final Identifiable identifiable = currentEntry
                    .getIdentity();
            final String key = identifiable.getKey();
            // Pages without a key are left out of the key map.
            if (key == null) {
                continue;
            }
            // Keys are lower-cased using the default locale, so keys that differ only in case
            // collide.
            final String lcKey = key.toLowerCase();
            // On a collision, the warning names both ids and the later page replaces the earlier
            // one; which page wins depends on the HashSet iteration order.
            if (result.containsKey(lcKey)) {
                log.warn("Key '" + lcKey + "' specified for '"
                        + identifiable.getId() + "' already used within '"
                        + ((Identifiable) result.get(lcKey)).getId() + "'.");
            }
            result.put(lcKey, identifiable);
        }
        return result;
    }

    /**
     * Normalizes a URL to its protocol, host, port and file components.
     *
     * @param url
     *            URL to normalize.
     */
    private URL normalizeUrl(final URL url) throws SearchIndexException {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url.getProtocol(), url.getHost(), url.getPort(),
                    url.getFile());
        } catch (final MalformedURLException exception) {
            throw new SearchIndexException(exception);
        }
    }

    /**
     * Checks if the URL points to an existing file or resource.
     */
    private boolean isReachable(final URL url) {
        try {
            // A URL counts as reachable if its stream opens; the stream is closed immediately
            // without being read.
            final InputStream stream = url.openStream();
            try {
                // A failure to close does not change the result, since the open already succeeded.
                stream.close();
            } catch (final IOException e) {
                // The resource was opened, so it is reachable.
            }
        } catch (final IOException e) {
            return false;
        }
        return true;
    }
}
