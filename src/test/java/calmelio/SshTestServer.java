/*
 * Starts an sshd child process on the loopback address for tests that need an ssh repository. The
 * constructor first checks for the sshd binary and the test account, then creates a temporary
 * folder holding a fresh host key, a config file, the pid file and a log. It reserves a free port,
 * launches sshd in the foreground on it and returns only once the port accepts connections. close
 * stops the process and deletes the folder.
 */
package calmelio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Debian's sshd on 127.0.0.1 for tests, started with a temporary config and host key on a free
 * port. It lets in only {@link #USER} with {@link #PASSWORD}, a local account that
 * <code>.ci/ssh-user</code> creates (this class creates nothing outside its temporary folder).
 * The config adds the older algorithms the program's ssh library speaks.
 */
public final class SshTestServer {
	/** The account made by <code>.ci/ssh-user</code>. */
	public static final String USER = "calmeliotest";
	public static final String PASSWORD = "CvsTest-4711";

	private final File folder;
	private final int port;
	private final Process process;

	public SshTestServer() throws IOException, InterruptedException {
		if (!new File("/usr/sbin/sshd").canExecute()) {
			throw new IllegalStateException("/usr/sbin/sshd is missing (apt-get install openssh-server)");
		}
		// run returns the exit status; id exits non-zero when the account does not exist.
		if (run(new String[] {"id", USER}) != 0) {
			throw new IllegalStateException("The test account " + USER + " is missing: run .ci/ssh-user as root");
		}
		folder = Files.createTempDirectory("sshd").toFile().getCanonicalFile();
		File hostKey = new File(folder, "host_rsa");
		// An empty passphrase (-N "") lets sshd load the host key without prompting; -q keeps
		// ssh-keygen quiet.
		if (run(new String[] {"ssh-keygen", "-q", "-t", "rsa", "-b", "2048", "-N", "", "-f", hostKey.getPath()}) != 0) {
			throw new IOException("ssh-keygen failed");
		}
		File config = new File(folder, "sshd_config");
		Writer writer = new FileWriter(config);
		writer.write("ListenAddress 127.0.0.1\n"
				+ "HostKey " + hostKey + "\n"
				+ "PidFile " + new File(folder, "sshd.pid") + "\n"
				+ "UsePAM no\n"
				+ "PasswordAuthentication yes\n"
				+ "KbdInteractiveAuthentication no\n"
				+ "PubkeyAuthentication no\n"
				+ "AuthorizedKeysFile none\n"
				+ "PermitRootLogin no\n"
				+ "StrictModes no\n"
				+ "AllowUsers " + USER + "\n"
				+ "HostKeyAlgorithms +ssh-rsa\n"
				+ "KexAlgorithms +diffie-hellman-group14-sha1,diffie-hellman-group1-sha1,diffie-hellman-group-exchange-sha1\n"
				+ "Ciphers +aes128-cbc,3des-cbc\n"
				+ "MACs +hmac-sha1\n");
		writer.close();

		// Binding to port 0 lets the system choose a free port; the probe is closed at once so
		// sshd can bind the same number.
		ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		port = probe.getLocalPort();
		probe.close();
		// -D keeps sshd in the foreground so the Process tracks the daemon itself, and -e sends
		// its log to stderr, which is merged into sshd.log.
		ProcessBuilder builder = new ProcessBuilder(new String[] {"/usr/sbin/sshd", "-D", "-e", "-f",
				config.getPath(), "-p", String.valueOf(port)});
		builder.redirectErrorStream(true);
		builder.redirectOutput(new File(folder, "sshd.log"));
		process = builder.start();
		waitForPort();
	}

	public int getPort() {
		return port;
	}

	/** Stops sshd and removes its folder. */
	public void close() throws IOException, InterruptedException {
		// Waiting for the process to end before deleting the folder keeps the removal from running
		// while sshd still has files open there.
		process.destroy();
		process.waitFor();
		run(new String[] {"rm", "-rf", folder.getPath()});
	}

	/**
	 * Up to 100 connection attempts 100 ms apart, about ten seconds; if sshd has already exited,
	 * its log becomes the exception message.
	 */
	private void waitForPort() throws IOException, InterruptedException {
		for (int i = 0; i < 100; i++) {
			if (!process.isAlive()) {
				throw new IOException("sshd ended: " + new String(Files.readAllBytes(new File(folder, "sshd.log").toPath())));
			}
			try {
				new Socket("127.0.0.1", port).close();
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new IOException("sshd did not listen on port " + port);
	}

	/**
	 * Output is merged and discarded, so only the exit status returned by waitFor is kept.
	 */
	private static int run(String[] command) throws IOException, InterruptedException {
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectErrorStream(true);
		builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		return builder.start().waitFor();
	}
}
