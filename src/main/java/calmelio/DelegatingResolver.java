package calmelio;

/**
 * Resolver which simply delegates to another one.
 */
public abstract class DelegatingResolver implements NameMatcher {

    private final NameMatcher delegate;


    protected DelegatingResolver(final NameMatcher delegate) {
        // The delegate is not checked; a null delegate fails on the first lookup call.
        this.delegate = delegate;
    }


    public PathMatcher lookup(final String path) {
        return this.delegate.lookup(path);
    }

}
