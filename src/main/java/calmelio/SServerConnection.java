package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.text.MessageFormat;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import com.sshtools.ssh.SshTransport;

/**
 * Connection to a sserver. Provides methods for authentication, talking to
 * the server and disconnecting using an encrypted communication channel.
 */
public final class SServerConnection implements LoadResult {

    private static final ComponentLogger logger = LogFactory.getLogger("sm.sserver");

    private final String         username;
    private final String         password;
    private final String         host;
    private final int            port;
    private final String         repositoryPath;
    private final int            timeoutMillis;
    private final Monitor        transports;
    private Socket               socket;
    private InputStream          input;
    private OutputStream         output;

      /**
       * Create a new SSERVER connection
       *
       * @param user               the user for authentication.
       * @param password           the password or an empty String if no password
       *                                should be used.
       * @param host               the host to connect to.
       * @param port               the port on host to connect to
       *                                deault is the same as for normal CVS connections
       * @param repositoryPath     the path of the repository on the host
       *                                the socket will be connected to.
       * @param timeoutMillis      the number of milliseconds after which a
       *                                blocking read operation will timeout.
       *                                The timeout is valid while talking
       *                                to the sserver.
       */
    public SServerConnection( String          user,
                              String          password,
                              String          host,
                              Integer         port,
                              String          repositoryPath,
                              int             timeoutMillis) {
        this(user, password, host, port, repositoryPath, timeoutMillis, null);
    }

    /**
     * Create a new SSERVER connection whose socket is opened through <code>transports</code>
     * (a proxy or tunnel); <code>null</code> connects directly.
     */
    public SServerConnection( String          user,
                              String          password,
                              String          host,
                              Integer         port,
                              String          repositoryPath,
                              int             timeoutMillis,
                              Monitor         transports) {
        ArgChecks.checkNotNull( user );
        ArgChecks.checkNotNull( password );
        ArgChecks.checkNotNull( host );
          //port can be null
        ArgChecks.checkNotNull( repositoryPath );
        // Zero is allowed; for Socket.setSoTimeout it means reads never time out.
        ArgChecks.checkTrueWithMessage( timeoutMillis >= 0, "Timeout must be >= 0" );
        
        this.username         = user;
        this.password         = password;
        this.host             = host;
        // Without a port, 2401 is used.
        this.port             = (port != null) ? port.intValue() : 2401;
        this.repositoryPath   = repositoryPath;
        this.timeoutMillis    = timeoutMillis;
        this.transports       = transports;
    }

    /**
     * Returns input stream of this interface.
     * @return inputstream
     */    
    public InputStream getInputStream() {
        return input;
    }

    /**
     * Returns output stream of this interface.
     * @return outputsream
     */
    public OutputStream getOutputStream() {
        return output;
    }

    /**
     * Perform sserver authentication over an SSL connection.
     *
     * @param fetchOptions  options for the fetch to control debug output.
     * @throws ServerConnectException  if connecting or authentication failed.
     */
    public void authenticate(FetchOptions fetchOptions) throws ServerConnectException {
        performAuthentication( "BEGIN SSL AUTH REQUEST", "END SSL AUTH REQUEST", fetchOptions);
    }

    /**
     * Close this connection. The underlying socket is closed as well.
     */
    public void release() {
        // Each resource is closed on its own and its field is nulled even on failure, so calling
        // this twice is harmless.
        if (input != null) {
            try {
                input.close();
            } catch (IOException exception) {
                logger.error("Could not close input stream",exception);
            } finally {
                input = null;
            }
        }
        if (output != null) {
            try {
                output.close();
            } catch (IOException exception) {
                logger.error("Could not close output stream",exception);
            } finally {
                output = null;
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException exception) {
                logger.error("Could not close socket",exception);
            } finally {
                socket = null;
            }
        }
    }

    /**
     * Perform sserver authentication on a new socket.
     *
     * @param beginLine          the CVS request line to use for starting authentication.
     * @param endLine   the CVS request line to use for finishing authentication.
     * @param fetchOptions       options for the fetch to control debug output.
     * @throws ServerConnectException  if connecting or authentication failed.
     */
    private void performAuthentication( String beginLine, String endLine, FetchOptions fetchOptions)
            throws ServerConnectException {
        // Cleared only after a successful login, so any exception or rejected response closes the
        // socket in the finally block.
        boolean disconnect = true;
        try {
            socket = openSocket();
            socket.setSoTimeout(timeoutMillis);
            input = socket.getInputStream();
            output = socket.getOutputStream();
            
            Writer request = new Utf8Writer(fetchOptions.wrapOutput(output));
            // The begin line goes over the plain socket, before SSL is started.
            writeLine(request, beginLine);
            request.flush();
                      
            String result = readResponse(fetchOptions);
            // Rejects only a response that neither starts with "SSERVER" nor ends with "READY".
            if ( !result.startsWith("SSERVER") && !result.endsWith("READY")) {
                throw new ServerConnectException(
                        "Server seems not to support sserver " +
                        "authentication. Response was: " + result);
            }
               
            // startSsl replaces socket, input and output, so the request writer is created again
            // on the new stream.
            startSsl();
            request = new Utf8Writer(fetchOptions.wrapOutput(output));
            writeLine(request, repositoryPath);
            writeLine(request, username);
            // The encoded password goes straight to the socket stream, not through the
            // fetchOptions wrapper; the password output receives only a placeholder.
            writeLine(new Utf8Writer(socket.getOutputStream()), encodePassword());
              
            //put encoded password to password output to prevent showing encoded passwords
            writeLine(new Utf8Writer(fetchOptions.getLog()), "@encodedPassword@");
      
            writeLine(request, endLine);
            request.flush();
      
            result = readResponse(fetchOptions);
            // "I LOVE YOU" means success and "I HATE YOU" means bad credentials. For any other
            // reply, "error " and then "E " are stripped: "error E no access" becomes "no access".
            if ( !result.equals("I LOVE YOU")) {
                if ( result.equals("I HATE YOU")) {
                    throw new AuthenticationException(
                            "Wrong password or unknown user.");
                }
                final String message = stripPrefix(stripPrefix(result, "error "), "E ");
                throw new AuthenticationException(
                        formatMessage("Authentication failed. Response " +
                                 "from server was:\n" +
                                 "{0}.", message));
            }
            disconnect = false;
        } catch(ConnectException connectEx) {
            throw new ServerConnectException(formatMessage("Cannot connect to host {0}.", host), connectEx);
        } catch(NoRouteToHostException noroutEx) {
            throw new ServerConnectException(formatMessage("No route to host {0}.", host), noroutEx);
        } catch(IOException ioex) {
            throw new ServerConnectException(formatMessage("I/O-error while connecting to host {0}.", host), ioex);
        } catch(NoSuchAlgorithmException noaex) {
            throw new ServerConnectException("NoSuchAlgorithmException", noaex);
        } catch(KeyManagementException kmex) {   
            throw new ServerConnectException("KeyManagementException", kmex);
        } catch(UnrecoverableKeyException ukex) {
            throw new ServerConnectException("UnrecoverableKeyException", ukex);
        } catch(KeyStoreException ksex) {
            throw new ServerConnectException("KeyStoreException", ksex);
        } finally {
            if (disconnect) {
                release();
            }
        }
    }
    
    /**
     * Opens the plain socket: directly, or through the transports (the SSL layer needs a socket,
     * so a transport that is none is refused).
     */
    private Socket openSocket() throws IOException {
        if (transports == null) {
            final Socket direct = new Socket();
            // The connect timeout is fixed at 10 seconds, apart from the configurable read
            // timeout.
            direct.connect(new InetSocketAddress(host, port), 10000);
            return direct;
        }
        final SshTransport transport = transports.openTransport(host, port, timeoutMillis);
        if (!(transport instanceof Socket)) {
            transport.close();
            throw new IOException("This proxy type cannot carry sserver connections.");
        }
        return (Socket) transport;
    }

      /**
       * Creates a SSL socket factory.
       *
       * @throws KeyManagementException
       * @throws KeyStoreException
       * @throws NoSuchAlgorithmException
       * @throws UnrecoverableKeyException
       * @return SSLSocketFactory
       */
    private SSLSocketFactory createSslSocketFactory()
        throws KeyManagementException,
               KeyStoreException,
               NoSuchAlgorithmException,
               UnrecoverableKeyException {
        final KeyManagerFactory kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
        // The password is also handed to the key manager factory as its key password.
        kmf.init(null, password.toCharArray());
        final KeyManager[] keyManagers = kmf.getKeyManagers();
            
            
        final SSLContext context = SSLContext.getInstance("SSL");
        // Null trust managers and a null random source make SSLContext use the installed defaults.
        context.init(keyManagers, null, null);
        return context.getSocketFactory();
    }
    
      /**
       * Start an SSL connection.
       *
       * @throws IOException
       * @throws KeyManagementException
       * @throws KeyStoreException
       * @throws NoSuchAlgorithmException
       * @throws UnrecoverableKeyException
       */
    private void startSsl()
        throws IOException,
               KeyManagementException,
               KeyStoreException,
               NoSuchAlgorithmException,
               UnrecoverableKeyException {
        SSLSocketFactory factory = createSslSocketFactory();
        // With autoClose true, closing the SSL socket also closes the plain socket beneath it. The
        // read timeout must be set again on the new socket.
        socket = factory.createSocket(socket, host, port, true);
        socket.setSoTimeout(timeoutMillis);
        ((SSLSocket) socket).startHandshake();
        input = socket.getInputStream();
        output = socket.getOutputStream();
    }

    /**
     * Creates a message by replacing '{0}' with given replacement string
     *
     * @param pattern
     * @param replacement
     * @return  message
     */
    private static String formatMessage(String pattern, String replacement) {
        return MessageFormat.format(pattern, replacement);
    }
    
    /**
     * Writes a string au a writer, adding a LF.
     * 
     * @param writer Writer which reveives the string
     * @param line String which is written to the writer
     * @throws IOException 
     */
    private static void writeLine(Writer writer, String line) throws IOException {
        writer.write(line);
        writer.write('\n');
    }

    /**
     * If password is given encodes the password otherwise return empty String
     *
     * @return password
     */
    private String encodePassword() {
         // The constructor rejects a null password, so the password is always encoded here.
         return password != null ? PasswordEncoder.getInstance().encode(password) : "";
      }

    /**
     * Strip a text at the beginning.
     * 
     * @param text String to remove from
     * @param prefix String to remove at the beginning of the given text
     * @return changed text or original text when the text does not begin with given prefix
     */
    private static String stripPrefix(String text, String prefix) {
        // The prefix is removed only when text is longer than it, so a reply of just "E " is
        // returned unchanged.
        return (text.length() > prefix.length() && text.startsWith(prefix))
                ? text.substring(prefix.length()) : text;
    }

    /**
     * Read the first non-empty line of text from the response,
     * trying up to ten times with a short pause in between.
     *
     * @param inputStream        the stream to read the response from.
     * @return a line of text from the response, or null if no non-empty
     *         line was read.
     * @throws IOException       if an I/O error occured while reading the response.
     */
    private static String readResponseLine(InputStream inputStream) throws IOException {
        UnsignedByteReader reader = new UnsignedByteReader(inputStream);
        // At most 10 reads with 500 ms pauses, so roughly 5 extra seconds. Empty lines are
        // skipped, and an interrupt only cuts a pause short.
        for (int retryCount = 10; retryCount-- > 0; ) {
            String line = ResponseReader.readLine(reader);
            if (line.length() > 0) {
                return line;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException interruptedEx) {
            }
        }
        return null;
    }

    /**
     * Read the first non-empty line of text from the response.
     *
     * @param fetchOptions              the options to use for the interaction
     *                                          with the server.
     * @throws ServerConnectException  if no response could be read from the server
     *                                in time.
     * @throws IOException       if an I/O error occured while reading the response.
     */
    private String readResponse(FetchOptions fetchOptions) throws IOException, ServerConnectException {
        InputStream inputStream = fetchOptions.wrapInput(input);
        String response = readResponseLine(inputStream);
        // Null means ten empty reads in a row.
        if (response == null) {
            throw new ServerConnectException("No response from server.");
        }
        return response;
    }

    /**
     * Reads the lines of the server's answers during the login.
     */
    static final class ResponseReader {
        private ResponseReader() {
        }

        /**
         * Reads up to the next LF, one character at a time so nothing behind the line is taken.
         *
         * @return the line without its LF; empty at the end of the stream
         */
        static String readLine(Reader reader) throws IOException {
            final StringBuffer line = new StringBuffer();
            for (int c = reader.read(); c >= 0 && c != '\n'; c = reader.read()) {
                line.append((char) c);
            }
            return line.toString();
        }
    }
}
