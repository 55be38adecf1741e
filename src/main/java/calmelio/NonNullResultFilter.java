/*
 * Base action that is enabled only for a request that exists and has a source; subclasses inherit
 * this check.
 */
package calmelio;

abstract class NonNullResultFilter
    extends ActionBase
{
    //#########################################################################
    //# Constructor
    //#########################################################################
    protected NonNullResultFilter()
    {
    }


    //#########################################################################
    //# Overloading of ActionBase
    //#########################################################################
    protected boolean isEnabled(
        final ActionContext context, final DiffRequest request)
    {
        // A null request disables the action before getSource would be called on it.
        if (request == null)
            return false;
        else
            return (request.getSource() != null);
    }

}
