/*
 * Three refresh options, each tied to an int that is written to XML. writeOption stores the int.
 * readOption maps a read int back to one of the constants and throws for any other number.
 */
package calmelio;

/**
 * Refresh option: no refresh, a fast refresh or a deep refresh. Stored as an int value.
 */
public final class RefreshOption extends NamedConstant {

    public static final RefreshOption NO_REFRESH = new RefreshOption("no", 0);
    public static final RefreshOption FAST_REFRESH = new RefreshOption("fast", 1);
    public static final RefreshOption DEEP_REFRESH = new RefreshOption("deep", 2);

    private final int value;

    private RefreshOption(final String name, final int value) {
        super(name);
        this.value = value;
    }

    public static void writeOption(final XmlWriter xw, final String tag, final RefreshOption action) {
        xw.writeInt(tag, action.value);
    }

    public static RefreshOption readOption(final XmlReader xr, final String tag, final RefreshOption value)
            throws XmlParseException {

        // The given option's int is passed to readInt together with the tag. The returned int is
        // matched against the three constants; for example, 1 yields FAST_REFRESH.
        final int v = xr.readInt(tag, value.value);

        if (v == NO_REFRESH.value) {
            return NO_REFRESH;

        } else if (v == FAST_REFRESH.value) {
            return FAST_REFRESH;

        } else if (v == DEEP_REFRESH.value) {
            return DEEP_REFRESH;
        }
        // Any other number, such as 3 or -1, raises XmlParseException.
        throw new XmlParseException("No matching refresh option found for "  + v);
    }

}
