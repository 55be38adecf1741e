package calmelio;

/**
 * Resolver which simply delegates to another one.
 */
public abstract class DelegatingResolver implements Resolver {

    private final Resolver delegate;


    protected DelegatingResolver(final Resolver delegate) {
        // The delegate is not checked; a null delegate fails on the first resolve call.
        this.delegate = delegate;
    }


    public PathMatcher resolve(final String path) {
        return this.delegate.resolve(path);
    }

}
