package calmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Query|Transactions of the main window against Debian's cvs as a local pserver: the commits read
 * from the repository's history are grouped into transactions, compared and exported as XML.
 */
public class TransactionsTest {
	private LocalCvsServer server;
	private File settings;
	private File wc;
	private MainWindowFixture window;

	@Before
	public void setUp() throws Exception {
		// The same user and password go into the profile below; the pserver checks the login
		// against them.
		server = new LocalCvsServer("tester", "s3cret");
		settings = server.newFolder("settings");
		SettingsFiles.setDirectory(settings);
		TestProfiles.write(settings, "PserverRepository", "local", "tester", "127.0.0.1", server.getPort(),
				server.getRepository(), "s3cret");
		// Debian's cvs writes the history only if the repository has one.
		MainWindowFixture.write(new File(server.getRepository(), "CVSROOT/history"), "");
		File source = server.newFolder("import");
		MainWindowFixture.write(new File(source, "a.txt"), "a\n");
		MainWindowFixture.write(new File(source, "b.txt"), "b\n");
		server.cvs(source, new String[] {"import", "-m", "init", "mod", "vendor", "start"});
		File parent = server.newFolder("wcs");
		assertTrue(run(new CheckoutCommand3(RepositoryPath.fromPath("mod"), null, "wc"), parent));
		wc = new File(parent, "wc");
		commit("second", new String[] {"a.txt", "b.txt"});
		// A commit in another second is another transaction.
		Thread.sleep(1100);
		commit("third", new String[] {"a.txt"});
	}

	@After
	public void tearDown() throws Exception {
		if (window != null) {
			window.close();
		}
		// Disposing every window on the event thread keeps dialogs and frames from leaking into
		// the next test.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length; i++) {
					windows[i].dispose();
				}
			}
		});
		server.close();
	}

	@Test
	public void commitsAreSeenAsTransactionsAndExportedAsXml() throws Exception {
		window = MainWindowFixture.open(settings, TestProfiles.load(settings), wc);
		window.pick("Query", "Transactions...");
		// A one-element array lets the anonymous check hand the table back to the test.
		final AncestorComponent[] table = new AncestorComponent[1];
		MainWindowFixture.waitUntil("transactions window", new MainWindowFixture.Check() {
			public boolean holds() {
				JFrame frame = MainWindowFixture.showingFrame("Transactions: wc");
				table[0] = frame != null ? (AncestorComponent) MainWindowFixture.find(frame, AncestorComponent.class) : null;
				return table[0] != null;
			}
		});
		// Newest first; the import made the two oldest (1.1 and the vendor branch's 1.1.1.1).
		assertEquals(4, table[0].getRowCount());
		assertEquals("third", table[0].getValueAt(0, 2));
		assertEquals("tester", table[0].getValueAt(0, 1));
		assertEquals("second", table[0].getValueAt(1, 2));
		// Column 3 holds the file count as text: the "second" commit changed a.txt and b.txt.
		assertEquals("2", table[0].getValueAt(1, 3));

		// The files of the selected transaction, with their revisions before and after it.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				table[0].setRowSelectionInterval(1, 1);
			}
		});
		final TransactionTable files = (TransactionTable) MainWindowFixture.find(
				MainWindowFixture.showingFrame("Transactions: wc"), TransactionTable.class);
		assertEquals(2, files.getRowCount());
		assertEquals("b.txt", files.getValueAt(1, 0));
		assertEquals("1.1", files.getValueAt(1, 1));
		assertEquals("1.2", files.getValueAt(1, 2));

		// Compare shows the selected file at its revisions before and after the transaction.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				files.setRowSelectionInterval(1, 1);
			}
		});
		MainWindowFixture.pick(MainWindowFixture.showingFrame("Transactions: wc"), "File", "Compare");
		final AppFrame application = window.getFrame().getApplication();
		// Waits for the right editor's text too, so the assertions below never read an editor
		// still empty.
		MainWindowFixture.waitUntil("compare window", new MainWindowFixture.Check() {
			public boolean holds() {
				return !application.getDocumentWindows().isEmpty()
						&& ((DocumentWindow) application.getDocumentWindows().get(0)).getView().getRightEditor()
								.getText().length() > 0;
			}
		});
		MergeView view = ((DocumentWindow) application.getDocumentWindows().get(0)).getView();
		assertEquals("b\n", view.getLeftEditor().getText());
		assertEquals("b.txt second\n", view.getRightEditor().getText());

		File xml = new File(server.newFolder("export"), "transactions.xml");
		MainWindowFixture.pick(MainWindowFixture.showingFrame("Transactions: wc"), "Edit", "Export as XML");
		MainWindowFixture.type("Output File", xml.getPath());
		MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
		// The file is written on the event thread once the dialog closes.
		MainWindowFixture.closed("Export as XML");
		// An empty task returns only after the events queued before it, so the export has been
		// written by the time the file is read.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
			}
		});
		String text = MainWindowFixture.read(xml);
		assertTrue(text, text.indexOf("<message>third</message>") > 0);
		assertTrue(text, text.indexOf("<file branch=\"HEAD\" newRevision=\"1.2\" oldRevision=\"1.1\" path=\"b.txt\"/>") > 0);

		// A file the import added on the trunk has no revision before it to compare with.
		MainWindowFixture.onEdt(new Runnable() {
			public void run() {
				table[0].setRowSelectionInterval(2, 2);
				files.setRowSelectionInterval(0, 0);
			}
		});
		assertEquals(null, files.getValueAt(0, 1));
		// fail() throws an AssertionError too, but with no message, so the assertEquals below
		// still rejects an enabled Compare.
		try {
			MainWindowFixture.pick(MainWindowFixture.showingFrame("Transactions: wc"), "File", "Compare");
			fail();
		} catch (AssertionError e) {
			assertEquals("File|Compare disabled", e.getMessage());
		}
	}

	private void commit(String message, String[] names) throws Exception {
		commit(settings, wc, message, names);
	}

	/** Changes the files of the working copy and commits them with the message. */
	static void commit(File settings, File wc, String message, String[] names) throws Exception {
		for (int i = 0; i < names.length; i++) {
			File file = new File(wc, names[i]);
			// Moving the time 2 s past the old one makes the file count as modified even if the
			// write lands in the checkout's second.
			long time = file.lastModified();
			MainWindowFixture.write(file, names[i] + " " + message + "\n");
			file.setLastModified(time + 2000);
		}
		CommitCommand2 commit = CommitCommand2.ofSingle(CvsPathRoot.DEFAULT);
		commit.setMessage(message);
		assertTrue(MainWindowFixture.run(settings, commit, wc));
	}

	private boolean run(CvsOperation operation, File dir) throws Exception {
		return MainWindowFixture.run(settings, operation, dir);
	}
}
