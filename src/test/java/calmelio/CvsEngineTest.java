/*
 * Runs CVS operations through WorkingCopySession against a local pserver, and once through an ssh
 * server. It checks the results in the working copy files, in the CVS admin files and in what the
 * server's own cvs client reports. run builds a session from the profile in the settings folder,
 * collects the server's message lines into messages and returns whether execute succeeded. Most
 * tests call importModule first and then check out into folders from server.newFolder.
 * checkoutLogged passes a StreamPair to capture both directions of traffic, and two tests drive
 * the main window, polling the Entries file or a table cell for the result.
 */
package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static calmelio.MainWindowFixture.change;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.write;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The protocol engine against Debian's <code>cvs</code>, served as a pserver on 127.0.0.1 by the
 * test (once through Debian's sshd). Commands run as the application runs them: through a
 * {@link WorkingCopySession} of the profile loaded from a settings folder, which opens the
 * connection and runs the operation with a {@link CvsCommandRunner}. One test runs the update
 * action of the main window (it needs a display), whose loader {@link ItemLoader#create} makes.
 */
public class CvsEngineTest {
	private static final String USER = "tester";
	private static final String PASSWORD = "s3cret";

	private LocalCvsServer server;
	private File settings;
	/** The server's message lines ("E text" / "M text") of the last command run. */
	private List messages;

	@Before
	public void startServer() throws Exception {
		server = new LocalCvsServer(USER, PASSWORD);
		settings = MainWindowFixture.settings(server);
	}

	@After
	public void stopServer() throws Exception {
		// Guards against startServer failing before the field is assigned.
		if (server != null) {
			server.close();
		}
	}

	@Test
	public void wrongPasswordAsksAndFailsTheCommand() throws Exception {
		TestProfiles.write(settings, "PserverRepository", "local", USER, "127.0.0.1", server.getPort(),
				server.getRepository(), "wrong");
		// Answer 1 declines the retry. The refused login surfaces as a CommandFailedException
		// after exactly one question.
		ConnectionFactoryTest.Answers dialogs = new ConnectionFactoryTest.Answers(new int[] {1});
		try {
			run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"),
					server.newFolder("wcs"), dialogs, NullProgressTracker.instance());
			fail("checkout with a wrong password ran");
		} catch (CommandFailedException expected) {
			assertEquals(1, dialogs.asked);
		}
	}

	@Test
	public void connectionLogSeesTheTrafficOnce() throws Exception {
		importModule();
		String[] log = checkoutLogged();
		// log[0] holds the sent bytes and log[1] the received ones. The sent log starts with the
		// auth block, whose password line reads @encodedPassword@, and is followed by Root.
		assertTrue(log[0], log[0].startsWith("BEGIN AUTH REQUEST\n" + server.getRepository() + "\n"
				+ USER + "\n@encodedPassword@\nEND AUTH REQUEST\nRoot " + server.getRepository()
				+ "\n"));
		// Counting one Root request and one copy of a.txt's "hello" shows that each byte is logged
		// once, not twice.
		assertEquals(log[0], 1, count(log[0], "\nRoot "));
		assertTrue(log[0], log[0].endsWith("\nco\n"));
		// The received log starts with the pserver's login reply, followed by the answer to
		// valid-requests.
		assertTrue(log[1], log[1].startsWith("I LOVE YOU\nValid-requests "));
		assertEquals(log[1], 1, count(log[1], "hello\n"));
		assertTrue(log[1], log[1].endsWith("\nok\n"));
	}

	@Test
	public void sshConnectionLogSeesTheTrafficOnce() throws Exception {
		importModule();
		// The ssh user is another account than the one the pserver runs as.
		assertEquals(0, new ProcessBuilder(new String[] {"chmod", "-R", "a+rwX", server.getRepository()})
				.start().waitFor());
		SshTestServer sshd = new SshTestServer();
		try {
			TestProfiles.write(settings, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost",
					sshd.getPort(), server.getRepository(), SshTestServer.PASSWORD);
			String[] log = checkoutLogged();
			// Over ssh there is no auth block, so the sent log starts directly with Root.
			assertTrue(log[0], log[0].startsWith("Root " + server.getRepository() + "\n"));
			assertEquals(log[0], 1, count(log[0], "Root "));
			assertTrue(log[1], log[1].startsWith("Valid-requests "));
			assertEquals(log[1], 1, count(log[1], "hello\n"));
			assertTrue(log[1], log[1].endsWith("\nok\n"));
		} finally {
			sshd.close();
		}
	}

	@Test
	public void checkoutChangeCommitRoundTrip() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));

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
		assertTrue(run(commit, wc));
		assertHasEntry(new File(wc, "CVS/Entries"), "/a.txt/1.2/");
		assertHasEntry(new File(wc, "sub/CVS/Entries"), "/b.txt/1.2/");
		assertEquals("", server.cvs(wc, new String[] {"-n", "-q", "update"}));

		// A fresh checkout sees the committed content, which proves the commit reached the
		// repository.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc2"), parent));
		assertEquals("hello\nworld\n", read(new File(parent, "wc2/a.txt")));
		assertEquals("b2\n", read(new File(parent, "wc2/sub/b.txt")));
		assertHasEntry(new File(parent, "wc2/CVS/Entries"), "/a.txt/1.2/");
	}

	@Test
	public void importWithFileDatesKeepsAfternoonTimes() throws Exception {
		File source = server.newFolder("dated");
		File file = new File(source, "a.txt");
		write(file, "x\n");
		file.setLastModified(1591025400000L); // 2020-06-01 15:30:00 UTC
		ImportCommand command = MainWindowFixture.importCommand();
		command.setRepository("dated");
		// The check accepts either date form rlog may print, with dashes or slashes.
		command.setUseFileDates(true);
		assertTrue(run(command, source));
		String log = server.cvs(source, new String[] {"rlog", "dated/a.txt"});
		assertTrue(log, log.indexOf("2020-06-01 15:30:00") >= 0 || log.indexOf("2020/06/01 15:30:00") >= 0);
	}

	@Test
	public void updateBringsInAndMergesCommits() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		// "old" keeps the imported revisions while "wc" commits 1.2, so updating "old" has commits
		// to bring in.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "old"), parent));
		File wc = new File(parent, "wc");
		change(new File(wc, "a.txt"), "hello\nworld\n");
		change(new File(wc, "sub/b.txt"), "b2\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), wc));

		File old = new File(parent, "old");
		change(new File(old, "a.txt"), "top\nhello\n");
		UpdateCommand2 update = UpdateCommand2.ofSingle(CvsPathRoot.DEFAULT, true);
		// Recursive, so sub/b.txt is brought up to 1.2 as well.
		update.setRecursive(true);
		assertTrue(run(update, old));
		assertEquals("b2\n", read(new File(old, "sub/b.txt")));
		assertHasEntry(new File(old, "sub/CVS/Entries"), "/b.txt/1.2/");
		// The local top line and the committed "world" merge into one file. Entries marks it
		// "Result of merge", and cvs reports it as still modified (M).
		assertEquals("top\nhello\nworld\n", read(new File(old, "a.txt")));
		assertHasEntry(new File(old, "CVS/Entries"), "/a.txt/1.2/Result of merge/");
		assertEquals("M a.txt\n", server.cvs(old, new String[] {"-n", "-q", "update"}));
	}

	@Test
	public void checkoutOfTagIsSticky() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), "start", "wc"), parent));
		File wc = new File(parent, "wc");
		// The N prefix in CVS/Tag marks a non-branch tag. The //Tstart ending in Entries makes
		// each file sticky to it.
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
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		File wc = new File(parent, "wc");
		new File(wc, "newdir").mkdir();
		// Adding a directory creates it in the repository at once, and it writes the directory's
		// own CVS admin files and a D/ entry in the parent.
		List paths = Collections.singletonList(CvsPathRoot.of("newdir"));
		assertTrue(run(new AddCommand(paths), wc));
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
		// A missing module makes execute return false, and the server's E line is kept in
		// messages.
		assertFalse(run(new CheckoutCommand3(RepositoryPath.fromPath("nosuchmodule"), null, "wc"),
				parent));
		assertTrue(messages.toString(), messages.contains(
				"E cvs checkout: cannot find module `nosuchmodule' - ignored"));

		// A commit against a file that changed in the repository meanwhile is refused.
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		File other = server.newFolder("other");
		server.cvs(other, new String[] {"checkout", "mod"});
		write(new File(other, "mod/a.txt"), "theirs\n");
		server.cvs(new File(other, "mod"), new String[] {"commit", "-m", "theirs"});
		change(new File(parent, "wc/a.txt"), "mine\n");
		assertFalse(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "wc")));
		assertTrue(messages.toString(), messages.contains("E cvs commit: Up-to-date check failed for `a.txt'"));
		assertHasEntry(new File(parent, "wc/CVS/Entries"), "/a.txt/1.1.1.1/");
	}

	@Test
	public void updateActionOfTheMainWindowMergesCommits() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "other"), parent));
		change(new File(parent, "other/a.txt"), "hello\nworld\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "other")));
		File wc = new File(parent, "wc");
		change(new File(wc, "a.txt"), "top\nhello\n");

		// The user selects the modified a.txt and picks Modify|Update in the main window.
		MainWindowFixture window = MainWindowFixture.open(settings, wc);
		try {
			window.select(new String[] {"a.txt"});
			window.pick("Modify", "Update...");
			File entries = new File(wc, "CVS/Entries");
			// Polls for up to 300 × 100 ms, that is 30 seconds, until the update writes revision
			// 1.2 into Entries. The assertion after the loop then also requires the merge mark.
			for (int i = 0; i < 300 && read(entries).indexOf("/a.txt/1.2/") < 0; i++) {
				Thread.sleep(100);
			}
			assertHasEntry(entries, "/a.txt/1.2/Result of merge/");
			assertEquals("top\nhello\nworld\n", read(new File(wc, "a.txt")));
		} finally {
			window.close();
		}
	}

	@Test
	public void refreshRemoteStateShowsAFileCommittedElsewhere() throws Exception {
		importModule();
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "other"), parent));
		change(new File(parent, "other/a.txt"), "hello\nworld\n");
		assertTrue(run(CommitCommand2.ofSingle(CvsPathRoot.DEFAULT), new File(parent, "other")));

		final MainWindowFixture window = MainWindowFixture.open(settings, new File(parent, "wc"));
		try {
			window.select(new String[] {"a.txt"});
			window.pick("Query", "Refresh Remote State");
			MainWindowFixture.waitUntil("a.txt needs a patch", new MainWindowFixture.Check() {
				public boolean holds() {
					try {
						// Column 4 of a.txt's row must show the NEEDS_PATCH label once the remote
						// state is refreshed.
						return RevisionId.NEEDS_PATCH.getLabel().equals(window.valueOf("a.txt", 4));
					} catch (Exception e) {
						// Check.holds cannot throw checked exceptions, so they are wrapped.
						throw new RuntimeException(e);
					}
				}
			});
		} finally {
			window.close();
		}
	}

	/** Puts module "mod" with a.txt ("hello") and sub/b.txt ("b") into the repository. */
	private void importModule() throws Exception {
		assertTrue(run(MainWindowFixture.importCommand(), MainWindowFixture.source(server, new String[] {"a.txt", "hello\n", "sub/b.txt", "b\n"})));
	}

	/** Runs the operation in <code>dir</code> as the application does, on a connection of its own. */
	private boolean run(CvsOperation operation, File dir) throws Exception {
		// An empty answer list makes any unexpected dialog fail the test.
		return run(operation, dir, new ConnectionFactoryTest.Answers(new int[0]),
				NullProgressTracker.instance());
	}

	private boolean run(CvsOperation operation, File dir, DialogDisplayer dialogs,
			ProgressTracker tracker) throws Exception {
		// The Preferences passed here drops every line it receives.
		WorkingCopySession session = new WorkingCopySession(TestProfiles.load(settings),
				new ClientSettings(), new CvsOptions(), new TransportSettings(), dir, new Preferences() {
					public void appendLine(String line) {
					}
				}, dialogs, IgnoreList.getGlobal());
		final List lines = new ArrayList();
		// The program's line listener base joins the MT fragments into lines.
		session.getArguments().addListener(new HistorySelector() {
			public void select(String line, boolean error) {
				// Error lines get an "E " prefix and the rest "M ", and the assertions match
				// against these forms.
				lines.add((error ? "E " : "M ") + line);
			}

			public void clear() {
			}
		});
		// Assigned before execute, so the listener above fills the list the test reads afterwards.
		messages = lines;
		return session.execute(operation, new NoEvent(), new Flag(), tracker);
	}

	/** Checks out "mod" with a connection log: what was sent and what was received. */
	private String[] checkoutLogged() throws Exception {
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		boolean done = run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"),
				server.newFolder("logged"), new ConnectionFactoryTest.Answers(new int[0]),
				new StreamPair(in, out, null, "test"));
		assertTrue(messages.toString(), done);
		// out collected the sent bytes and in the received ones. ISO-8859-1 maps each byte to one
		// character, so no byte is lost when decoding.
		return new String[] {out.toString("ISO-8859-1"), in.toString("ISO-8859-1")};
	}

	private String cvsRoot() {
		// The form checkout writes into CVS/Root for a pserver profile with this user, host and
		// port.
		return ":pserver:" + USER + "@127.0.0.1:" + server.getPort() + server.getRepository();
	}

	private static int count(String text, String part) {
		int n = 0;
		// The search resumes one character after each match, so overlapping occurrences count:
		// "aa" occurs twice in "aaa".
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}

	/** Asserts that the Entries file has a line that starts with <code>start</code>. */
	private static void assertHasEntry(File entries, String start) throws IOException {
		String text = read(entries);
		// The match must begin a line, either the first line or one after a \n, so text in the
		// middle of a line does not count.
		assertTrue(text, text.startsWith(start) || text.indexOf("\n" + start) >= 0);
	}

	private static final class NoEvent implements Event {
		public void setProgress(double fraction) {
		}

		public void setMessage(String message) {
		}

		public void setContext(Object context) {
		}
	}

	/**
	 * Starts uncancelled, so execute runs the operation to the end.
	 */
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
