package calmelio;

import java.util.List;

/**
 * {@link ObjectLookup} implementation that delegates to a {@link LookupSource} instance.
 */
public final class DelegatingLookup implements ObjectLookup {

    private final LookupSource delegate;

    public DelegatingLookup(final LookupSource delegate) {
        this.delegate = delegate;
    }

    public List lookup(final Object key) {
        // Results come from the delegate unchanged; nothing is copied or filtered here.
        return delegate.find(key);
    }
}
