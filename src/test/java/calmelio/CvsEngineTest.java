package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The protocol engine against Debian's <code>cvs</code>, served as a pserver on 127.0.0.1 by the
 * test. Commands run as the application runs them: a {@link CvsCommandRunner} builds the
 * {@link ExecutionToolkit} and the {@link CvsClient} and executes the operation.
 */
public class CvsEngineTest {
	private static final String USER = "tester";
	private static final String PASSWORD = "s3cret";

	/** Passes the traffic through unlogged. */
	private static final FetchOptions NO_LOG = new FetchOptions() {
		public InputStream wrapInput(InputStream input) {
			return input;
		}

		public OutputStream wrapOutput(OutputStream output) {
			return output;
		}

		public OutputStream getLog() {
			return null;
		}

		public OutputStream getRawLog() {
			return null;
		}
	};

	/** Takes the received files as they are (no line-end or charset conversion). */
	private static final FileMover PLAIN_MOVER = new FileMover() {
		public void move(File source, File target, FileProgress progress) throws IOException {
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	};

	private LocalCvsServer server;
	private PServerMethod profile;
	/** The server's message lines ("E text" / "M text") of the last command run. */
	private List messages;

	@Before
	public void startServer() throws Exception {
		server = new LocalCvsServer(USER, PASSWORD);
		profile = loadProfile();
	}

	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void pserverLoginAcceptsRightPasswordOnly() throws Exception {
		LoadResult connection = profile.open(PASSWORD, 20000, NO_LOG);
		assertNotNull(connection.getInputStream());
		connection.release();

		try {
			profile.open("wrong", 20000, NO_LOG);
			fail("wrong password accepted");
		} catch (AuthenticationException e) {
			assertEquals("Wrong password or unknown user.", e.getMessage());
		}

		// The profile stores no password: the connection factory logs in with an empty one.
		try {
			CvsConnectionFactory.connect(profile, new ClientSettings(), ConnectionOptions.DEFAULT,
					NO_LOG, null);
			fail("empty password accepted");
		} catch (AuthenticationException e) {
			assertEquals("Wrong password or unknown user.", e.getMessage());
		}
	}

	@Test
	public void checkoutChangeCommitRoundTrip() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent, ""));

		File wc = new File(parent, "wc");
		assertEquals("hello\n", read(new File(wc, "a.txt")));
		assertEquals("b\n", read(new File(wc, "sub/b.txt")));
		assertHasEntry(new File(wc, "CVS/Entries"), "/a.txt/1.1.1.1/");
		assertHasEntry(new File(wc, "CVS/Entries"), "D/sub////");
		assertHasEntry(new File(wc, "sub/CVS/Entries"), "/b.txt/1.1.1.1/");
		assertEquals(cvsRoot() + "\n", read(new File(wc, "CVS/Root")));
		assertEquals("mod\n", read(new File(wc, "CVS/Repository")));
		assertEquals("mod/sub\n", read(new File(wc, "sub/CVS/Repository")));
		assertTrue(messages.toString(), messages.contains("M U wc/a.txt"));
		// Debian's cvs reads the working copy as up to date.
		assertEquals("", server.cvs(wc, new String[] {"-n", "-q", "update"}));

		change(new File(wc, "a.txt"), "hello\nworld\n");
		change(new File(wc, "sub/b.txt"), "b2\n");
		CommitCommand2 commit = CommitCommand2.ofSingle(CvsPathRoot.DEFAULT);
		commit.setMessage("second");
		assertTrue(run(commit, wc, "mod"));
		assertHasEntry(new File(wc, "CVS/Entries"), "/a.txt/1.2/");
		assertHasEntry(new File(wc, "sub/CVS/Entries"), "/b.txt/1.2/");
		assertEquals("", server.cvs(wc, new String[] {"-n", "-q", "update"}));

		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc2"), parent, ""));
		assertEquals("hello\nworld\n", read(new File(parent, "wc2/a.txt")));
		assertEquals("b2\n", read(new File(parent, "wc2/sub/b.txt")));
		assertHasEntry(new File(parent, "wc2/CVS/Entries"), "/a.txt/1.2/");
	}

	@Test
	public void updateBringsInAndMergesCommits() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent, ""));
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "old"), parent, ""));
		File wc = new File(parent, "wc");
		change(new File(wc, "a.txt"), "hello\nworld\n");
		change(new File(wc, "sub/b.txt"), "b2\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), wc, "mod"));

		File old = new File(parent, "old");
		change(new File(old, "a.txt"), "top\nhello\n");
		UpdateCommand2 update = UpdateCommand2.ofSingle(CvsPathRoot.DEFAULT, true);
		update.setRecursive(true);
		assertTrue(run(update, old, "mod"));
		assertEquals("b2\n", read(new File(old, "sub/b.txt")));
		assertHasEntry(new File(old, "sub/CVS/Entries"), "/b.txt/1.2/");
		assertEquals("top\nhello\nworld\n", read(new File(old, "a.txt")));
		assertHasEntry(new File(old, "CVS/Entries"), "/a.txt/1.2/Result of merge/");
		assertEquals("M a.txt\n", server.cvs(old, new String[] {"-n", "-q", "update"}));
	}

	@Test
	public void checkoutOfTagIsSticky() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), "start", "wc"), parent, ""));
		File wc = new File(parent, "wc");
		assertEquals("Nstart\n", read(new File(wc, "CVS/Tag")));
		assertEquals("Nstart\n", read(new File(wc, "sub/CVS/Tag")));
		assertHasEntry(new File(wc, "CVS/Entries"), "/a.txt/1.1.1.1/");
		assertTrue(read(new File(wc, "CVS/Entries")).indexOf("//Tstart\n") > 0);
		assertEquals("", server.cvs(wc, new String[] {"-n", "-q", "update"}));
	}

	@Test
	public void addDirectory() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent, ""));
		File wc = new File(parent, "wc");
		new File(wc, "newdir").mkdir();
		List paths = Collections.singletonList(CvsPathRoot.of("newdir"));
		assertTrue(run(new AddCommand(paths), wc, "mod"));
		assertTrue(messages.toString(), messages.contains("M Directory " + server.getRepository()
				+ "/mod/newdir put under version control"));
		assertTrue(new File(server.getRepository(), "mod/newdir").isDirectory());
		assertHasEntry(new File(wc, "CVS/Entries"), "D/newdir////");
		assertEquals("mod/newdir\n", read(new File(wc, "newdir/CVS/Repository")));
		assertEquals(cvsRoot() + "\n", read(new File(wc, "newdir/CVS/Root")));
		assertEquals("", server.cvs(wc, new String[] {"-n", "-q", "update"}));
	}

	@Test
	public void serverErrorsFailTheCommand() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertFalse(run(new CheckoutCommand3(RepositoryPath.fromPath("nosuchmodule"), null, "wc"),
				parent, ""));
		assertTrue(messages.toString(), messages.contains(
				"E cvs checkout: cannot find module `nosuchmodule' - ignored"));

		// A commit against a file that changed in the repository meanwhile is refused.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent, ""));
		File other = server.newFolder("other");
		server.cvs(other, new String[] {"checkout", "mod"});
		write(new File(other, "mod/a.txt"), "theirs\n");
		server.cvs(new File(other, "mod"), new String[] {"commit", "-m", "theirs"});
		change(new File(parent, "wc/a.txt"), "mine\n");
		assertFalse(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "wc"), "mod"));
		assertTrue(messages.toString(), messages.contains("E cvs commit: Up-to-date check failed for `a.txt'"));
		assertHasEntry(new File(parent, "wc/CVS/Entries"), "/a.txt/1.1.1.1/");
	}

	/** Puts module "mod" with a.txt ("hello") and sub/b.txt ("b") into the repository. */
	private void importModule() throws Exception {
		File source = server.newFolder("import");
		write(new File(source, "a.txt"), "hello\n");
		new File(source, "sub").mkdir();
		write(new File(source, "sub/b.txt"), "b\n");
		ImportCommand command = new ImportCommand();
		command.setRepository("mod");
		command.setMessage("init");
		command.setVendorTag("vendor");
		command.setReleaseTag("start");
		command.setIgnoreFilter(IgnoreList.getGlobal());
		assertTrue(run(command, source, ""));
	}

	/**
	 * Runs the operation in the working copy <code>dir</code> (repository directory
	 * <code>repositoryPath</code>) as the application does, on a connection of its own.
	 */
	private boolean run(CvsOperation operation, File dir, String repositoryPath) {
		WorkingDir workingDir = new WorkingDir(dir);
		CvsAdminFiles adminFiles = new CvsAdminFiles(workingDir, cvsRoot());
		final WorkingDirectory workingDirectory = new WorkingDirectory(workingDir, adminFiles,
				adminFiles, adminFiles, new CheckoutOptions() {
				}, server.getRepository(), repositoryPath, "UTF-8");
		Environment environment = new Environment() {
			public WorkingDirectory getWorkingDirectory() {
				return workingDirectory;
			}

			public Preferences getPreferences() {
				return new Preferences() {
					public void appendLine(String line) {
					}
				};
			}

			public DialogDisplayer getWindowContext() {
				return null;
			}

			public Configuration getConfiguration() {
				return null;
			}

			public CommandHelper createCommandHelper(DialogDisplayer owner) {
				return null;
			}
		};
		FileSink fileSink = new LocalFileSink(PLAIN_MOVER, workingDirectory.getPathResolver(),
				workingDir, null);
		TestSession session = new TestSession();
		try {
			return new CvsCommandRunner(operation, environment, null, session,
					IgnoreList.getGlobal(), new EventSink() {
					}, false, adminFiles, fileSink).run(new NoEvent(), new Flag(),
					new CommandOptions());
		} finally {
			session.close();
			messages = session.messages;
		}
	}

	private String cvsRoot() {
		return ":pserver:" + USER + "@127.0.0.1:" + server.getPort() + server.getRepository();
	}

	/** The pserver profile as the repositories file stores it. */
	private PServerMethod loadProfile() throws Exception {
		File settings = server.newFolder("settings");
		SettingsFiles.setDirectory(settings);
		File file = new File(settings, "repositories.xml");
		write(file, "<CalmeLio-Repositories><obj type=\"@Repositories\" id=\"1\">"
				+ "<list key=\"repositoryList\"><obj type=\"@PserverRepository\" id=\"2\">"
				+ "<prop key=\"name\" value=\"local\"/><prop key=\"user\" value=\"" + USER + "\"/>"
				+ "<prop key=\"host\" value=\"127.0.0.1\"/>"
				+ "<prop key=\"port\" value=\"" + server.getPort() + "\"/>"
				+ "<prop key=\"path\" value=\"" + server.getRepository() + "\"/>"
				+ "</obj></list></obj></CalmeLio-Repositories>");
		RepositoryList list = (RepositoryList) XmlStore.load(XmlStore.openInput(file),
				new ConnectionPreferences(null), ParserOptions.defaults());
		return (PServerMethod) list.getRepositories().get(0);
	}

	/** Asserts that the Entries file has a line that starts with <code>start</code>. */
	private static void assertHasEntry(File entries, String start) throws IOException {
		String text = read(entries);
		assertTrue(text, text.startsWith(start) || text.indexOf("\n" + start) >= 0);
	}

	/** Changes the file; its modification time moves on by two seconds at least. */
	private static void change(File file, String text) throws IOException {
		long checkedOut = file.lastModified();
		write(file, text);
		file.setLastModified(checkedOut + 2000);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static void write(File file, String text) throws IOException {
		Writer writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	/**
	 * The session of one command as the application's executor keeps it: the connection, opened
	 * on first use, and the listener registry; message lines are also kept for the test.
	 */
	private final class TestSession implements CvsSession {
		final List messages = new ArrayList();
		private final List listeners = new ArrayList();
		/** Joins the MT fragments into lines, as the application's line listeners do. */
		private final History taggedLine = new History();
		private ConnectionStreams connection;

		public String getRoot() {
			return server.getRepository();
		}

		public ConnectionStreams getConnection() throws CvsException {
			if (connection == null) {
				try {
					connection = new ConnectionStreams(profile.open(PASSWORD, 20000, NO_LOG), NO_LOG);
				} catch (ServerConnectException e) {
					throw new CvsException(e.getMessage());
				}
			}
			return connection;
		}

		void close() {
			if (connection != null) {
				connection.close();
			}
		}

		public void addMessage(String message, boolean error, boolean tagged) {
			String line = tagged ? taggedLine.find(message) : message;
			if (line != null) {
				messages.add((error ? "E " : "M ") + line);
			}
			for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
				Object listener = it.next();
				if (listener instanceof ChangeListener2) {
					((ChangeListener2) listener).setSelection(message, error, tagged);
				}
			}
		}

		public void entryChanged(RepositoryPath path, CvsEntry entry) {
		}

		public void staticChanged(CvsPathRoot directory, boolean isStatic) {
		}

		public void addText(String text) {
		}

		public void complete(boolean error) {
		}

		public void fireEvent(Object event) {
		}

		public void addListener(Object listener) {
			listeners.add(listener);
		}

		public void removeListener(Object listener) {
			listeners.remove(listener);
		}
	}

	private static final class NoEvent implements Event {
		public void setProgress(double fraction) {
		}

		public void setMessage(String message) {
		}

		public void setContext(Object context) {
		}
	}

	private static final class Flag implements CancelFlag {
		private boolean cancelled;

		public boolean isCancelled() {
			return cancelled;
		}

		public void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}
	}
}
