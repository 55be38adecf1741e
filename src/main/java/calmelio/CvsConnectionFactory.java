package calmelio;

/**
 * Factory which creates and initializes connections to CVS servers for a
 * given repository and its connection settings.
 */
public final class CvsConnectionFactory implements Authenticator {

    private static final ComponentLogger log =
            LogFactory.getLogger("sm.connectionFactory");

    private final Repository       repository;
    private final ClientSettings   config;
    private final DialogDisplayer context;


    public CvsConnectionFactory(final Repository repository,
                                final ClientSettings config,
                                final DialogDisplayer context) {
        this.repository = (Repository) Checks.requireNonNull(repository);
        this.config     = (ClientSettings) Checks.requireNonNull(config);
        this.context    = (DialogDisplayer) Checks.requireNonNull(context);
    }


    /**
     * Opens a connection stream, prompting again for authentication if
     * required.
     *
     * @param method  the method to use for connecting.
     * @param key     credentials to use.
     */
    public LoadResult connectRetrying(final ConnectionOptions method,
                                      final FetchOptions key)
        throws ServerConnectException {
        // Repeats until a connection opens or the retry policy declines. Each authentication
        // failure is logged first. Other connection failures leave the loop at once.
        while (true) {
            try {
                return openConnection(method, key);
            }
            catch (AuthenticationException e) {
                log.error(e.getLocalizedMessage());
                if (!RetryPolicy.shouldRetry(this.repository,
                                             this.context, e)) {
                    // Declining a retry ends the attempt as a cancellation.
                    throw new ConnectCancelledException();
                }
            }
        }
    }


    /**
     * Authenticates with the given credentials.  If authentication succeeds,
     * the connection is released immediately.
     *
     * @param authRequest   the credentials to validate
     * @return true if authentication was successful.
     */
    public boolean authenticate(final AuthRequest authRequest)
            throws AuthenticationException {
        final LoadResult stream;
        try {
            // Always uses the default method. The credentials are built from the request with the
            // dialog context.
            stream = openConnection(ConnectionOptions.DEFAULT,
                                    authRequest.createCredentials(this.context));
        }
        catch (AuthenticationException e) {
            // Authentication failures go to the caller. Any other connection failure is shown as
            // an error dialog and reported as false.
            throw e;
        }
        catch (ServerConnectException ex) {
            final String msg = "You could not get authenticated by the CVS"
                               + " server.";
            Dialogs.showError("Authentication Failed", msg,
                              "Details:\n" + ex.getMessage(), this.context);
            return false;
        }

        // The connection is released right away; only the outcome is kept.
        stream.release();

        return true;
    }


    private LoadResult openConnection(final ConnectionOptions method,
                                      final FetchOptions key)
            throws ServerConnectException {
        try {
            // The repository is validated before any connection attempt. A validation failure is
            // wrapped with the repository name and the cause.
            this.repository.validate();
        }
        catch (RepositoryException e) {
            log.error("Invalid repository", e);
            throw new ServerConnectException("Repository "
                    + this.repository.getName()
                    + " is incomplete or unsupported."
                    + "\nDetails: " + e.getMessage(), e);
        }

        try {
            return connect(this.repository, this.config, method, key, this.context);
        }
        catch (AuthenticationException e) {
            throw e;
        }
        catch (ConnectCancelledException w) {
            log.error("Authentication cancelled");
            throw w;
        }
        catch (ServerConnectException e) {
            log.warn("Could not open connection", e);
            throw e;
        }
    }


    public static LoadResult connect(final Repository repository,
                                     final ClientSettings config,
                                     final ConnectionOptions method,
                                     final FetchOptions key,
                                     final DialogDisplayer context)
            throws ServerConnectException {
        // Proxy settings from the client settings are used only when the repository enables a
        // proxy; otherwise a direct connection for the method is used.
        final Monitor info =
                repository.isProxyEnabled()
                        ? config.getProxySettings().forMethod(method)
                        : DirectConnection.forMethod(method);

        return repository.open(config, key, context, info);
    }


    /**
     * Decides whether a login the server refused is tried again.
     */
    private static final class RetryPolicy {

        private RetryPolicy() {
        }

        /**
         * A refusal by the server ({@link AuthenticationException#CODE_SERVER}) asks the user
         * whether to try again; a wrong local set-up ({@link AuthenticationException#CODE_CONFIG})
         * can't be mended by trying again, so it is only shown.
         *
         * @return true to try to connect again
         */
        static boolean shouldRetry(final Repository repository,
                                   final DialogDisplayer context,
                                   final AuthenticationException e) {
            final String title = "Authentication Failed";
            final String text = "Repository " + repository.getName() + ":\n"
                                + e.getMessage();
            if (e.getCode() == AuthenticationException.CODE_CONFIG) {
                Dialogs.showError(title, title, text, context);
                return false;
            }
            return Dialogs.confirm(title, title, text + "\n\nDo you want to try again?",
                                   "Try Again", true, context);
        }
    }

}
