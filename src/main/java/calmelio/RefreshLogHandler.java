package calmelio;

/**
 * Refresh log handler.
 */
final class RefreshLogHandler extends LogOutputHandler
{

    // fields
    /** Whether the current entry is only failing a refresh. */
    private Boolean sawWarning;


    /**
     * Constructor.
     *
     * @param    settings    general settings.
     * @param    display    display to use.
     */
    public RefreshLogHandler(
        GeneralSettings settings, LogDisplay display)
    {
        super(settings, display, ": Logging ");
    }


    protected void onEntryRefresh(String entry, LogDisplay display)
    {
        // Null marks the start of an entry; only the first refresh of an entry sets the flag.
        if (sawWarning == null)
        {
            // entry only refreshes meta-data
            sawWarning = Boolean.TRUE;
        }

        // show refresh message
        display.show(
            Localizer.localize(
                Messages.format(
                    "Refreshing meta-information from {0}", entry)));
    }


    protected void onStart(String revision)
    {
        // ignore
    }


    protected void processLine(String line)
    {
        final int colon = line.indexOf(':');

        // The no-revision warning is suppressed only right after a refresh, before any other line
        // is shown.
        if ((colon >= 0)
            && (sawWarning == Boolean.TRUE)
            && startsWithAt(line, colon + 1, " warning: no revision `"))
        {
            // entry only refreshes meta-data and still refreshes to
            // something unknown - ignore this warning
            return;
        }

        // store for further use
        sawWarning = Boolean.FALSE;

        // show line
        super.processLine(line);
    }


    /**
     * Returns true if the search string occurs in source at the specified
     * position.
     *
     * @param    source    text to check.
     * @param    position    position (index) to check.
     * @param    search    string to check whether it is at the specified index.
     *
     * @return    true if the search string is in source at the specified
     *              position, false otherwise.
     *
     * @nullable    no
     */
    private static boolean startsWithAt(String source, int position, String search)
    {
        // Guards against reading past the end; a position beyond the end also fails here.
        if ((source.length() - position) < search.length())
        {
            return false;
        }

        int s, p;
        final int pos = search.length();
        p = 0;
        s = position;

        while (p < pos)
        {
            if (source.charAt(s) != search.charAt(p))
            {
                return false;
            }

            s++;
            p++;
        }

        return true;
    }

}
