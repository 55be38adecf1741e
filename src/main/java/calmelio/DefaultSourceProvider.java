/*
 * Feeds a MatcherSource with a name matcher and per-element text. The matcher comes from the
 * filter panel's filter field when one exists, and the text comes from a TextExtractor.
 */
package calmelio;

class DefaultSourceProvider
    extends MatcherSource
{
    final TextExtractor source;
    final FilterPanel                   context;
    
    DefaultSourceProvider(FilterPanel                   context,
                          AncestorComponent       ancestor,
                          TextExtractor           source)
    {
        super(ancestor);
        
        this.context = context;
        this.source          = source;
    }
    
    protected NameMatcher createMatcher()
    {
        // Without a filter field, AnyMatcher.instance is used, passed through
        // LowerCaseWrapper.wrapIf with true.
        if (FilterPanel.getFilterField(context) == null)
        {
            return
                LowerCaseWrapper.wrapIf(
                    true,
                    AnyMatcher.instance);
        }
        else
        {
            // The field is fetched again here rather than kept from the check above.
            return FilterPanel.getFilterField(context).getMatcher();
        }
    }
    
    protected String getText(Object element)
    {
        return source.getText(element);
    }
}
