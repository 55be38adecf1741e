/*
 * Opens CVS connections through CvsConnectionFactory from profiles written into a temporary
 * settings folder, once over ssh and once over sserver. Each test first connects with the right
 * password and checks the server's reply to raw protocol requests. It then rewrites the profile
 * with a wrong password and counts the retry questions until the user declines and a
 * ConnectCancelledException ends the attempt. Answers scripts those dialog replies, talk exchanges
 * request and reply lines, and PassThrough hands the streams on unchanged.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sserver.SServer;

/**
 * Opens connections with {@link CvsConnectionFactory} from stored profiles to local servers:
 * ssh with a password to Debian's sshd (see {@link SshTestServer}), and sserver to the stand-in
 * server of <code>stubs/sserver</code>; on each runs requests of the CVS protocol.
 */
public class ConnectionFactoryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private LocalCvsServer cvs;
	private File settings;

	@Before
	public void setUp() throws Exception {
		// Only this server's repository path is used, because the connections go through the ssh
		// server and SServer.
		cvs = new LocalCvsServer("tester", "unused");
		settings = folder.newFolder("settings");
		// Points the settings lookup at the temporary folder, where TestProfiles writes and loads
		// the profiles and where the ssh host key file is expected.
		SettingsFiles.setDirectory(settings);
	}

	@After
	public void tearDown() throws Exception {
		cvs.close();
	}

	@Test
	public void sshWithPasswordRunsCvsServerAndWrongPasswordAsksAgain() throws Exception {
		SshTestServer sshd = new SshTestServer();
		try {
			TestProfiles.write(settings, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost",
					sshd.getPort(), cvs.getRepository(), SshTestServer.PASSWORD);
			// With no answers, any dialog fails the test, so a correct login must not ask
			// anything.
			Answers dialogs = new Answers(new int[0]);
			LoadResult connection = new CvsConnectionFactory(TestProfiles.load(settings), new ClientSettings(),
					dialogs).connectRetrying(ConnectionOptions.DEFAULT, new PassThrough());
			try {
				// Reading stops at the first ok, after the Valid-requests reply.
				String answer = talk(connection, "Root " + cvs.getRepository() + "\nvalid-requests\n", 1);
				assertTrue(answer, answer.startsWith("Valid-requests Root "));
			} finally {
				connection.release();
			}
			assertTrue("host key recorded", new File(settings, "ssh-known-hosts").isFile());

			// Refused: the user is asked whether to try again and declines.
			TestProfiles.write(settings, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost",
					sshd.getPort(), cvs.getRepository(), "wrong");
			// Answer 1 declines the retry, so exactly one question is asked before the cancel.
			dialogs = new Answers(new int[] {1});
			try {
				new CvsConnectionFactory(TestProfiles.load(settings), new ClientSettings(), dialogs)
						.connectRetrying(ConnectionOptions.DEFAULT, new PassThrough());
				fail("login with a wrong password succeeded");
			} catch (ConnectCancelledException expected) {
				assertEquals(1, dialogs.asked);
			}
		} finally {
			sshd.close();
		}
	}

	@Test
	public void sserverLoginRunsCommandAndWrongPasswordAsksAgain() throws Exception {
		File keyStore = new File(folder.getRoot(), "sserver.p12");
		// keytool creates a self-signed RSA key pair for CN=localhost in a PKCS12 store, and exit
		// code 0 confirms it was written.
		Process keytool = new ProcessBuilder(new String[] {
				new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias",
				"sserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=localhost",
				"-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass",
				"changeit"}).redirectErrorStream(true).start();
		assertEquals(0, keytool.waitFor());
		Map users = new HashMap();
		users.put("tester", "secret");
		// Port 0 lets SServer take a free port, which getPort then reports to the profile.
		SServer server = new SServer(0, SServer.createContext(keyStore, "changeit"), users, cvs.getRepository(),
				"cvs");
		server.start();
		// The client trusts the platform's trust store, here the server's own certificate.
		String[] keys = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
				"javax.net.ssl.trustStoreType"};
		// The old values are saved so the finally block can restore them. Unset keys are cleared
		// there instead, because System.setProperty rejects a null value.
		String[] old = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			old[i] = System.getProperty(keys[i]);
		}
		System.setProperty(keys[0], keyStore.getPath());
		System.setProperty(keys[1], "changeit");
		System.setProperty(keys[2], "PKCS12");
		try {
			TestProfiles.write(settings, "SserverRepository", "local sserver", "tester", "localhost",
					server.getPort(), cvs.getRepository(), "secret");
			LoadResult connection = new CvsConnectionFactory(TestProfiles.load(settings), new ClientSettings(),
					new Answers(new int[0])).connectRetrying(ConnectionOptions.DEFAULT, new PassThrough());
			try {
				String answer = talk(connection, "Root " + cvs.getRepository() + "\nversion\n", 1);
				assertTrue(answer, answer.startsWith("M Concurrent Versions System (CVS) 1."));
			} finally {
				connection.release();
			}

			// Refused: the user is asked whether to try again; "yes" once, then "no".
			TestProfiles.write(settings, "SserverRepository", "local sserver", "tester", "localhost",
					server.getPort(), cvs.getRepository(), "wrong");
			// Answer 2 retries once and answer 1 then declines, so two questions are counted.
			Answers dialogs = new Answers(new int[] {2, 1});
			try {
				new CvsConnectionFactory(TestProfiles.load(settings), new ClientSettings(), dialogs)
						.connectRetrying(ConnectionOptions.DEFAULT, new PassThrough());
				fail("login with a wrong password succeeded");
			} catch (ConnectCancelledException expected) {
				assertEquals(2, dialogs.asked);
			}
		} finally {
			for (int i = 0; i < keys.length; i++) {
				if (old[i] == null) {
					System.clearProperty(keys[i]);
				} else {
					System.setProperty(keys[i], old[i]);
				}
			}
			server.close();
		}
	}

	/**
	 * Sends the requests and reads the answers up to the <code>oks</code>-th <code>ok</code>.
	 */
	static String talk(LoadResult connection, String requests, int oks) throws IOException {
		// Reads one byte at a time, splits lines on \n and decodes each as UTF-8. The ok lines are
		// kept in the result, any line starting with "error" throws, and end of stream before
		// enough ok lines throws too. For example, with oks 1, "Valid-requests ...\nok\n" is
		// returned whole.
		OutputStream out = connection.getOutputStream();
		out.write(requests.getBytes("US-ASCII"));
		out.flush();
		InputStream in = connection.getInputStream();
		StringBuffer answer = new StringBuffer();
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		while (oks > 0) {
			int b = in.read();
			if (b < 0) {
				throw new IOException("connection closed after: " + answer);
			}
			if (b != '\n') {
				line.write(b);
				continue;
			}
			String text = line.toString("UTF-8");
			line.reset();
			if (text.startsWith("error")) {
				throw new IOException(answer + text);
			}
			if (text.equals("ok")) {
				oks--;
			}
			answer.append(text).append('\n');
		}
		return answer.toString();
	}

	/** Gives the answers in turn and counts the dialogs. */
	static final class Answers implements DialogDisplayer {
		private final int[] answers;
		/**
		 * Counts the dialogs shown so far and also indexes the next answer to return.
		 */
		int asked;

		Answers(int[] answers) {
			this.answers = answers;
		}

		public int show(DialogRequest request) {
			// A dialog beyond the scripted answers fails the test with an AssertionError, not an
			// index exception.
			if (asked >= answers.length) {
				throw new AssertionError("unexpected dialog");
			}
			return answers[asked++];
		}

		public void bringToFront() {
		}
	}

	/** Streams as they are, no logs. */
	static final class PassThrough implements FetchOptions {
		public InputStream wrapInput(InputStream input) {
			return input;
		}

		public OutputStream wrapOutput(OutputStream output) {
			return output;
		}

		/**
		 * Returning null for both logs means the traffic is not logged.
		 */
		public OutputStream getLog() {
			return null;
		}

		public OutputStream getRawLog() {
			return null;
		}
	}
}
