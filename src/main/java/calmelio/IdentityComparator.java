/*
 * Matches only the very same reference, so two null arguments also match.
 */
package calmelio;

final class IdentityComparator implements ObjectMatcher
{
    public boolean matches(final Object one, final Object two )
    {
        return one == two;
    }
}
