/*
 * Stand-in for a CVSNT "sserver" (Debian's cvs has none), for tests and local use. It speaks the
 * sserver login the way calmelio.SServerConnection expects it: the client sends
 * "BEGIN SSL AUTH REQUEST" on the plain socket, the server answers a line ending in "READY", both
 * turn the socket into TLS, the client sends the repository root, the user, the scrambled
 * password and "END SSL AUTH REQUEST", and the server answers "I LOVE YOU" or "I HATE YOU".
 * After a good login the rest of the TLS stream is handed to a spawned "cvs -f server" process.
 *
 * Usage: java sserver.SServer <port> <keystore.p12> <storepass> <users-file> <root> [<cvs>]
 * The users file holds "user:password" lines (plain text); <root> is the only repository
 * allowed. Port 0 picks a free port; the port used is printed.
 */
package sserver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class SServer implements Runnable {

	/** The CVS password scrambling table: each character maps to its scrambled one and back. */
	private static final int[] SCRAMBLE = {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
		16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31,
		114, 120, 53, 79, 96, 109, 72, 108, 70, 64, 76, 67, 116, 74, 68, 87,
		111, 52, 75, 119, 49, 34, 82, 81, 95, 65, 112, 86, 118, 110, 122, 105,
		41, 57, 83, 43, 46, 102, 40, 89, 38, 103, 45, 50, 42, 123, 91, 35,
		125, 55, 54, 66, 124, 126, 59, 47, 92, 71, 115, 78, 88, 107, 106, 56,
		36, 121, 117, 104, 101, 100, 69, 73, 99, 63, 94, 93, 39, 37, 61, 48,
		58, 113, 32, 90, 44, 98, 60, 51, 33, 97, 62, 77, 84, 80, 85, 223,
		225, 216, 187, 166, 229, 189, 222, 188, 141, 249, 148, 200, 184, 136, 248, 190,
		199, 170, 181, 204, 138, 232, 218, 183, 255, 234, 220, 247, 213, 203, 226, 193,
		174, 172, 228, 252, 217, 201, 131, 230, 197, 211, 145, 238, 161, 179, 160, 212,
		207, 221, 254, 173, 202, 146, 224, 151, 140, 196, 205, 130, 135, 133, 143, 246,
		192, 159, 244, 239, 185, 168, 215, 144, 139, 165, 180, 157, 147, 186, 214, 176,
		227, 231, 219, 169, 175, 156, 206, 198, 129, 164, 150, 210, 154, 177, 134, 127,
		182, 128, 158, 208, 162, 132, 167, 209, 149, 241, 153, 251, 237, 236, 171, 195,
		243, 233, 253, 240, 194, 250, 191, 155, 142, 137, 245, 235, 163, 242, 178, 152
	};

	private final ServerSocket listener;
	private final SSLContext tls;
	private final Map users;
	private final String root;
	private final String cvs;

	/**
	 * Listens on 127.0.0.1.
	 *
	 * @param port the port, 0 for a free one
	 * @param tls the server side of the TLS layer (its key manager holds the server key)
	 * @param users passwords (String) by user name (String)
	 * @param root the repository clients may use
	 * @param cvs the cvs program to spawn
	 */
	public SServer(int port, SSLContext tls, Map users, String root, String cvs) throws IOException {
		this.listener = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
		this.tls = tls;
		this.users = new HashMap(users);
		this.root = root;
		this.cvs = cvs;
	}

	/**
	 * The TLS context of a server whose key is the only key entry of a PKCS12 key store.
	 */
	public static SSLContext createContext(File keyStore, String password) throws IOException, GeneralSecurityException {
		KeyStore store = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keyStore);
		try {
			store.load(in, password.toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, password.toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	public int getPort() {
		return listener.getLocalPort();
	}

	/** Starts accepting connections in a daemon thread. */
	public void start() {
		Thread thread = new Thread(this, "sserver " + getPort());
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops accepting connections; open sessions run on until their client leaves. */
	public void close() throws IOException {
		listener.close();
	}

	public void run() {
		while (!listener.isClosed()) {
			final Socket socket;
			try {
				socket = listener.accept();
			} catch (IOException e) {
				return;
			}
			Thread session = new Thread("sserver session") {
				public void run() {
					try {
						serve(socket);
					} catch (IOException e) {
						// The client went away; nothing to tell anybody.
					} finally {
						try {
							socket.close();
						} catch (IOException e) {
						}
					}
				}
			};
			session.setDaemon(true);
			session.start();
		}
	}

	private void serve(Socket plain) throws IOException {
		if (!"BEGIN SSL AUTH REQUEST".equals(readLine(plain.getInputStream()))) {
			return;
		}
		OutputStream plainOut = plain.getOutputStream();
		plainOut.write("SSERVER 1.0 READY\n".getBytes("US-ASCII"));
		plainOut.flush();

		SSLSocket socket = (SSLSocket) tls.getSocketFactory().createSocket(plain, plain.getInetAddress().getHostAddress(), plain.getPort(), true);
		socket.setUseClientMode(false);
		socket.startHandshake();
		InputStream in = socket.getInputStream();
		OutputStream out = socket.getOutputStream();

		String requestedRoot = readLine(in);
		String user = readLine(in);
		String scrambled = readLine(in);
		String end = readLine(in);
		if (requestedRoot == null || user == null || scrambled == null || !"END SSL AUTH REQUEST".equals(end)) {
			return;
		}
		if (!requestedRoot.equals(root)) {
			writeLine(out, "error 0 " + requestedRoot + ": no such repository");
			return;
		}
		String password = (String) users.get(user);
		if (password == null || !password.equals(unscramble(scrambled))) {
			writeLine(out, "I HATE YOU");
			return;
		}
		writeLine(out, "I LOVE YOU");

		ProcessBuilder builder = new ProcessBuilder(new String[] {cvs, "-f", "server"});
		builder.redirectError(ProcessBuilder.Redirect.INHERIT);
		Process process = builder.start();
		Thread toServer = pump(in, process.getOutputStream());
		copy(process.getInputStream(), out);
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		toServer.interrupt();
	}

	/** Copies <code>in</code> to <code>out</code> in a daemon thread, closing <code>out</code> at the end. */
	private static Thread pump(final InputStream in, final OutputStream out) {
		Thread thread = new Thread("sserver pump") {
			public void run() {
				try {
					copy(in, out);
				} catch (IOException e) {
					// Either side closed.
				} finally {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
			out.flush();
		}
	}

	/** Undoes the scrambling ("A" and the substituted characters); null if it is not scrambled. */
	static String unscramble(String scrambled) {
		if (scrambled.length() == 0 || scrambled.charAt(0) != 'A') {
			return null;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 1; i < scrambled.length(); i++) {
			char c = scrambled.charAt(i);
			result.append(c < SCRAMBLE.length ? (char) SCRAMBLE[c] : c);
		}
		return result.toString();
	}

	/** Reads one line byte by byte (nothing behind it is taken); null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != '\n'; b = in.read()) {
			if (b < 0) {
				return null;
			}
			line.write(b);
		}
		return line.toString("UTF-8");
	}

	private static void writeLine(OutputStream out, String line) throws IOException {
		out.write((line + "\n").getBytes("UTF-8"));
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 5 || args.length > 6) {
			System.err.println("Usage: java sserver.SServer <port> <keystore.p12> <storepass> <users-file> <root> [<cvs>]");
			System.exit(1);
		}
		Map users = new HashMap();
		BufferedReader reader = new BufferedReader(new FileReader(args[3]));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					users.put(line.substring(0, colon), line.substring(colon + 1));
				}
			}
		} finally {
			reader.close();
		}
		SServer server = new SServer(Integer.parseInt(args[0]), createContext(new File(args[1]), args[2]), users,
				args[4], args.length > 5 ? args[5] : "cvs");
		System.out.println("sserver listening on 127.0.0.1:" + server.getPort());
		server.run();
	}
}
