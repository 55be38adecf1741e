/*
 * Formats file entries by name alone; formatObject casts to FileEntry, so any other type fails
 * with ClassCastException.
 */
package calmelio;

final class NameFormatter
    extends TextFormatter
{
    /**
     * Creates a new <code>NameFormatter</code> instance.
     */
    public NameFormatter()
    {
        super();
    }


    protected String formatName(FileEntry file)
    {
        return file.getName();
    }


    protected String formatObject(Object o)
    {
        return formatName((FileEntry)o);
    }
}
