/*
 * Matches two objects when Comparison.equal reports them equal, as opposed to matching by
 * identity.
 */
package calmelio;

final class EqualsComparator implements ObjectMatcher
{
    @Override
    public boolean matches( final Object one, final Object two )
    {
        return Comparison.equal( one, two );
    }
}
