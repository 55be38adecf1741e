/*
 * Wraps a repository path as a list entry keyed by its name, showing the formatted path as display
 * name and carrying no value or type.
 */
package calmelio;

final class NamedEntry
    extends ListEntry
{
    public NamedEntry(RepositoryPath entry)
    {
        super(entry.getName());
        wrapped = entry;
    }


    public String getDisplayName()
    {
        return PathFormatter.format(wrapped, true);
    }


    public String getValue()
    {
        return null;
    }


    public CacheKey getType()
    {
        return null;
    }


    private final RepositoryPath wrapped;
}
