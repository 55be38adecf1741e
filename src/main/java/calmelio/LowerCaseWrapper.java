package calmelio;

/**
 * Lower-cases keys before delegating and wraps every result, including a null one, in a
 * case-insensitive matcher.
 */
public final class LowerCaseWrapper
    extends DelegatingResolver
{
    /**
     * @param ignoreCase if true, wraps the given source so that keys are
     *  looked up in lower case; otherwise returns it unchanged
     */
    public static NameMatcher wrapIf(boolean ignoreCase, NameMatcher toWrap)
    {
        return ignoreCase ? new LowerCaseWrapper(toWrap) : toWrap;
    }


    public LowerCaseWrapper(NameMatcher delegate)
    {
        super(delegate);
    }


    public PathMatcher lookup(String key)
    {
        // Uses the default locale; a null key throws.
        key = key.toLowerCase();
        PathMatcher result = super.lookup(key);
        return new LowercaseFilter(result);
    }
}
