package calmelio;

/**
 * Creates {@link ConnectionProvider} instances for the configured
 * connection name.
 */
public final class ConnectionFactory implements ProgressMonitor
{
    /**
     * Static, so the name set last applies to every factory instance, including ones created
     * earlier.
     */
    private static String connectionName;
    private final DialogDisplayer config;

    /**
     * Defines the name of a connection.
     * @param _connectionName the connection name.
     */
    public static void setConnectionName(final String _connectionName)
    {
        ConnectionFactory.connectionName = _connectionName;
    }

    /**
     * Creates a new instance.
     * @param dialog a source of dialogs. Not null.
     */
    public ConnectionFactory(final DialogDisplayer dialog)
    {
        this.config = (DialogDisplayer) Checks.requireNonNull(dialog);
    }

    /**
     * Creates a new {@link ConnectionProvider} instance.
     */
    public ContentSource asReader()
    {
        // The connection name is read at creation time, so a later setConnectionName call does not
        // affect providers already made.
        return new DefaultConnectionProvider(connectionName, config);
    }
}
