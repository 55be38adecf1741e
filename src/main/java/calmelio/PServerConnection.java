package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.text.MessageFormat;

import com.sshtools.ssh.SshTransport;

/**
 * Connection to a CVS pserver: a plain socket on which the client first logs in with
 * <code>BEGIN AUTH REQUEST</code>, the repository path, the user, the scrambled password and
 * <code>END AUTH REQUEST</code>. The server answers <code>I LOVE YOU</code> when it accepts the
 * login and <code>I HATE YOU</code> when it does not; afterwards the socket carries the normal
 * client/server protocol.
 */
public final class PServerConnection implements LoadResult {

	private static final ComponentLogger logger = LogFactory.getLogger("sm.pserver");

	/** The port of a pserver when the repository names none. */
	public static final int DEFAULT_PORT = 2401;

	private final String username;
	private final String password;
	private final String host;
	private final int port;
	private final String repositoryPath;
	/**
	 * Also passed to openTransport when a transport is used.
	 */
	private final int timeoutMillis;
	private final Monitor transports;
	private Socket socket;
	private SshTransport transport;
	private InputStream input;
	private OutputStream output;

	/**
	 * @param user the user to log in as
	 * @param password the password; an empty String for none
	 * @param host the host of the server
	 * @param port the port, or <code>null</code> for {@link #DEFAULT_PORT}
	 * @param repositoryPath the repository directory on the server
	 * @param timeoutMillis the read timeout of the socket; 0 waits for ever
	 */
	public PServerConnection(String user, String password, String host, Integer port,
			String repositoryPath, int timeoutMillis) {
		this(user, password, host, port, repositoryPath, timeoutMillis, null);
	}

	/**
	 * As above, with the connection opened through <code>transports</code> (a proxy or tunnel);
	 * <code>null</code> connects directly.
	 */
	public PServerConnection(String user, String password, String host, Integer port,
			String repositoryPath, int timeoutMillis, Monitor transports) {
		ArgChecks.checkNotNull(user);
		ArgChecks.checkNotNull(password);
		ArgChecks.checkNotNull(host);
		ArgChecks.checkNotNull(repositoryPath);
		ArgChecks.checkTrueWithMessage(timeoutMillis >= 0, "Timeout must be >= 0");
		this.username = user;
		this.password = password;
		this.host = host;
		// A null port selects 2401.
		this.port = port != null ? port.intValue() : DEFAULT_PORT;
		this.repositoryPath = repositoryPath;
		this.timeoutMillis = timeoutMillis;
		this.transports = transports;
	}

	/**
	 * Null before authenticate() and after release().
	 */
	public InputStream getInputStream() {
		return input;
	}

	public OutputStream getOutputStream() {
		return output;
	}

	/**
	 * Connects and logs in.
	 *
	 * @throws AuthenticationException when the server refuses the login
	 * @throws ServerConnectException when the server cannot be reached or answers something else
	 */
	public void authenticate(FetchOptions fetchOptions) throws ServerConnectException {
		// Stays true until the server accepts, so finally releases the connection on any failure,
		// including a refused login; on success it stays open.
		boolean disconnect = true;
		try {
			if (transports == null) {
				socket = new Socket();
				// The connect timeout is a fixed 10000 ms, separate from the read timeout below.
				socket.connect(new InetSocketAddress(host, port), 10000);
				// 0 makes reads wait for ever.
				socket.setSoTimeout(timeoutMillis);
				input = socket.getInputStream();
				output = socket.getOutputStream();
			} else {
				transport = transports.openTransport(host, port, timeoutMillis);
				input = transport.getInputStream();
				output = transport.getOutputStream();
			}

			OutputStream log = fetchOptions.wrapOutput(output);
			writeLine(log, "BEGIN AUTH REQUEST");
			writeLine(log, repositoryPath);
			writeLine(log, username);
			// The wrapped stream is flushed before writing to output directly, so the lines reach
			// the server in protocol order.
			log.flush();
			// The scrambled password goes straight to the socket; the log only gets a placeholder.
			writeLine(output, PasswordEncoder.getInstance().encode(password));
			// Flushed before END AUTH REQUEST goes through the wrapped stream, so the password
			// cannot follow it.
			output.flush();
			if (fetchOptions.getLog() != null) {
				writeLine(fetchOptions.getLog(), "@encodedPassword@");
			}
			writeLine(log, "END AUTH REQUEST");
			log.flush();

			// Reads only the answer line; later bytes stay in the stream for the protocol.
			String result = readLine(fetchOptions.wrapInput(input));
			if (result == null) {
				throw new ServerConnectException(MessageFormat.format(
						"The server on host {0} closed the connection without an answer.",
						new Object[] {host}));
			}
			if (!result.equals("I LOVE YOU")) {
				if (result.equals("I HATE YOU")) {
					throw new AuthenticationException("Wrong password or unknown user.");
				}
				// "E no such repository" gives "no such repository", and "error E x" gives "x".
				String message = stripPrefix(stripPrefix(result, "error "), "E ");
				throw new AuthenticationException(MessageFormat.format(
						"Authentication failed. Response from server was:\n{0}.",
						new Object[] {message}));
			}
			disconnect = false;
		} catch (ConnectException e) {
			throw new ServerConnectException(MessageFormat.format("Cannot connect to host {0}.",
					new Object[] {host}), e);
		} catch (NoRouteToHostException e) {
			throw new ServerConnectException(MessageFormat.format("No route to host {0}.",
					new Object[] {host}), e);
		} catch (IOException e) {
			throw new ServerConnectException(MessageFormat.format(
					"I/O-error while connecting to host {0}.", new Object[] {host}), e);
		} finally {
			if (disconnect) {
				release();
			}
		}
	}

	/** Closes the socket and its streams; calling it again does nothing. */
	public void release() {
		// Nothing is open, either before authenticate() or after an earlier release().
		if (socket == null && transport == null) {
			return;
		}
		try {
			// authenticate() sets either the socket or the transport.
			if (socket != null) {
				socket.close();
			} else {
				transport.close();
			}
		} catch (IOException e) {
			logger.error("Could not close socket", e);
		} finally {
			// Cleared even when close fails, so a second call does nothing.
			socket = null;
			transport = null;
			input = null;
			output = null;
		}
	}

	private static void writeLine(OutputStream out, String line) throws IOException {
		// Lines end with a line feed only, with no carriage return.
		out.write(line.getBytes("UTF-8"));
		out.write('\n');
	}

	/**
	 * Reads one line byte by byte, so nothing after it is taken from the stream.
	 *
	 * @return the line without its end, or <code>null</code> at the end of the stream
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream(64);
		while (true) {
			int b = in.read();
			if (b < 0) {
				// A last line without a line feed is still returned; null only when no byte was
				// read.
				return line.size() > 0 ? line.toString("UTF-8") : null;
			}
			// Only a line feed ends the line; a carriage return before it stays in the text.
			if (b == '\n') {
				return line.toString("UTF-8");
			}
			line.write(b);
		}
	}

	private static String stripPrefix(String text, String prefix) {
		// The prefix is stripped only when text follows it: "E " alone stays "E ".
		return (text.length() > prefix.length() && text.startsWith(prefix))
				? text.substring(prefix.length()) : text;
	}
}
