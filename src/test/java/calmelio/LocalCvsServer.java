package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A CVS pserver on 127.0.0.1 for tests: a fresh repository in a temporary folder and, per
 * accepted connection, one <code>cvs pserver</code> process (inetd style) whose streams are
 * piped to the socket. The repository has one pserver user with a crypt() password. As root the
 * user is mapped to the system user <code>nobody</code> (pserver refuses root), otherwise to the
 * current user.
 */
final class LocalCvsServer {
	private final File root;
	private final File repository;
	private final ServerSocket serverSocket;
	/**
	 * Every pserver process started, so close can destroy those still running. The acceptor thread
	 * adds to it, hence the lock on the list.
	 */
	private final List processes = new ArrayList();

	LocalCvsServer(String user, String password) throws IOException, InterruptedException {
		// Canonical, so the same path string serves --allow-root, the clients' CVSROOT and cvs
		// itself, even when the temporary folder lies behind a symbolic link.
		root = Files.createTempDirectory("cvstest").toFile().getCanonicalFile();
		repository = new File(root, "repo");
		boolean asRoot = "root".equals(System.getProperty("user.name"));
		run(root, new String[] {"cvs", "-d", repository.getPath(), "init"});
		// crypt with a fixed two-character salt gives the hash the passwd file takes. run returns
		// all output (stderr merged), so the command must print nothing else.
		String hash = run(root, new String[] {"perl", "-e", "print crypt($ARGV[0], $ARGV[1])",
				password, "xQ"});
		// The pserver runs as the mapped user, which must reach and change the repository (and
		// cvs init leaves the files of CVSROOT read-only).
		run(root, new String[] {"chmod", "-R", "a+rwX", root.getPath()});
		File cvsroot = new File(repository, "CVSROOT");
		// One line user:hash:system user. The pserver then acts as that system user.
		write(new File(cvsroot, "passwd"), user + ":" + hash + ":"
				+ (asRoot ? "nobody" : System.getProperty("user.name")) + "\n");
		// Passwords are checked against CVSROOT/passwd only, not the system's accounts.
		write(new File(cvsroot, "config"), "SystemAuth=no\n");

		// Port 0 lets the system pick a free port (see getPort). The socket is bound to loopback
		// only.
		serverSocket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread("cvs pserver accept") {
			public void run() {
				acceptLoop();
			}
		};
		// Daemon, so a server that was never closed doesn't keep the test JVM alive.
		acceptor.setDaemon(true);
		acceptor.start();
	}

	int getPort() {
		return serverSocket.getLocalPort();
	}

	/** The repository directory, the path part of the CVSROOT. */
	String getRepository() {
		return repository.getPath();
	}

	/** A new folder (for working copies) inside the server's temporary folder. */
	File newFolder(String name) throws IOException {
		File folder = new File(root, name);
		if (!folder.mkdirs()) {
			throw new IOException("Cannot create " + folder);
		}
		return folder;
	}

	/** Runs the local <code>cvs</code> on the repository in <code>dir</code>; returns its output. */
	String cvs(File dir, String[] args) throws IOException, InterruptedException {
		String[] command = new String[args.length + 3];
		command[0] = "cvs";
		command[1] = "-d";
		command[2] = repository.getPath();
		System.arraycopy(args, 0, command, 3, args.length);
		String output = run(dir, command);
		// What root made must stay writable for the pserver's user.
		run(root, new String[] {"chmod", "-R", "a+rwX", repository.getPath()});
		return output;
	}

	/** Stops the server and removes the repository and all working copies. */
	void close() throws IOException, InterruptedException {
		// Closing the socket first makes accept throw, which ends acceptLoop.
		serverSocket.close();
		synchronized (processes) {
			for (int i = 0; i < processes.size(); i++) {
				((Process) processes.get(i)).destroy();
			}
		}
		// Run from the parent folder, so rm doesn't run inside the folder it removes.
		run(root.getParentFile(), new String[] {"rm", "-rf", root.getPath()});
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();
				// -f skips the user's .cvsrc, and --allow-root limits the pserver to this
				// repository. There is one process per connection, speaking on its stdin and
				// stdout.
				ProcessBuilder builder = new ProcessBuilder(new String[] {"cvs", "-f",
						"--allow-root=" + repository.getPath(), "pserver"});
				// Nothing reads stderr, and a full pipe would stall the process.
				builder.redirectError(ProcessBuilder.Redirect.DISCARD);
				final Process process = builder.start();
				synchronized (processes) {
					processes.add(process);
				}
				// Two pumps per connection. Only the one from the process closes the socket, so
				// the client sees the end once the process has finished writing.
				pump(socket.getInputStream(), process.getOutputStream(), null);
				pump(process.getInputStream(), socket.getOutputStream(), socket);
			} catch (IOException e) {
				// closed: the loop ends
			}
		}
	}

	/** Copies <code>in</code> to <code>out</code> in a thread; at the end closes out (and socket). */
	private static void pump(final InputStream in, final OutputStream out, final Socket socket) {
		Thread thread = new Thread("cvs pserver pipe") {
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						// Flushed per chunk: the protocol goes request by request, and a held-back
						// byte would leave both sides waiting.
						out.flush();
					}
				} catch (IOException e) {
					// the other side is gone
				}
				try {
					out.close();
					if (socket != null) {
						socket.close();
					}
				} catch (IOException e) {
					// already closed
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	private static String run(File dir, String[] command) throws IOException, InterruptedException {
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.start();
		// Input closed at once, so a command that reads stdin ends instead of waiting.
		process.getOutputStream().close();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buffer = new byte[8192];
		int n;
		// All output is read before waitFor. Waiting first could block for good once the pipe
		// buffer is full.
		while ((n = in.read(buffer)) > 0) {
			output.write(buffer, 0, n);
		}
		if (process.waitFor() != 0) {
			throw new IOException(Arrays.asList(command) + " failed: " + output);
		}
		return output.toString("UTF-8");
	}

	private static void write(File file, String text) throws IOException {
		Writer writer = new FileWriter(file);
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}
}
