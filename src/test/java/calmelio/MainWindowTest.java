/*
 * Starts the real program twice in a child JVM with one shared home directory and checks the lines
 * the child prints. The test first writes a small working copy whose CVS/Entries tracks a.txt and
 * leaves b.txt out. run starts Driver with the home and both remote hosts set by system
 * properties, then returns the merged output followed by the exit status. Driver plays the user
 * inside the child: the "first" mode goes through the licence steps, adds the project and stores a
 * password under a master password. The "again" mode gives a wrong and then the right master
 * password. Both modes print the menus, the title, the panel width check and the file rows, then
 * close the window. Between the runs the test breaks settings.xml, and the second run must report
 * it and write it again.
 */
package calmelio;

import static org.junit.Assert.assertTrue;
import static calmelio.MainWindowFixture.click;
import static calmelio.MainWindowFixture.find;
import static calmelio.MainWindowFixture.read;
import static calmelio.MainWindowFixture.text;
import static calmelio.MainWindowFixture.write;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as a user does: licence agreement, trial request (which fails, as the
 * licence host is a closed local port), Foundation edition; then the main window with its
 * menus; closing it ends the program and writes the settings. Closing calls System.exit, so the
 * program runs in its own JVM ({@link Driver}).
 */
public class MainWindowTest {
	/**
	 * Gives each run a fresh home and working copy, deleted after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void startsWithLicenceStepShowsMenusAndKeepsSettings() throws Exception {
		File home = folder.newFolder("home");
		File workingCopy = folder.newFolder("wc");
		new File(workingCopy, "CVS").mkdir();
		// Marks only a.txt as tracked at revision 1.1; b.txt has no line, so the table shows it as
		// Non-CVS.
		write(new File(workingCopy, "CVS/Entries"), "/a.txt/1.1/Sat Dec 12 10:00:00 2026//\n");
		write(new File(workingCopy, "a.txt"), "a");
		write(new File(workingCopy, "b.txt"), "b");

		String first = run(home, "first", workingCopy);
		assertTrue(first, first.indexOf("MENUS Project,Edit,View,Modify,Query,Tag/Branch,Admin,Window,Help") >= 0);
		assertTrue(first, menu(first, "Project").indexOf(" Exit") >= 0);
		assertTrue(first, menu(first, "Window").indexOf(" Foundation - CalmeLio") >= 0);
		assertTrue(first, menu(first, "Help").indexOf(" About CalmeLio") >= 0);
		// No project is open yet, so there is nothing to update.
		assertTrue(first, menu(first, "Modify").indexOf(" Update...(off)") >= 0);
		// EXIT 0 means closing the window ended the child normally; Driver uses 2 and 3 for its
		// own failures.
		assertTrue(first, first.indexOf("EXIT 0") >= 0);
		// No dialog may be showing a second after the first start.
		assertTrue(first.indexOf("REPORTED") < 0);
		assertTrue(first, first.indexOf("TITLE wc - ") >= 0);
		// The project's files are listed with their CVS state.
		assertTrue(first, first.indexOf("FILE a.txt ") >= 0 && first.indexOf(" 1.1 ") >= 0);
		assertTrue(first, first.indexOf("FILE b.txt Non-CVS") >= 0);
		assertTrue(first, first.indexOf("PANEL FILLS true") >= 0);
		File settings = new File(home, "settings.xml");
		assertTrue(settings.isFile());
		assertTrue(new File(home, "repositories.xml").isFile());
		assertTrue(new File(home, "projects.xml").isFile());

		// The next start reads the files; an unreadable one is reported and written anew on exit.
		FileWriter writer = new FileWriter(settings);
		writer.write("<Preferences><obj");
		writer.close();
		String again = run(home, "again", workingCopy);
		assertTrue(again, again.indexOf("REPORTED") >= 0 && again.indexOf(settings.getName()) >= 0);
		assertTrue(again, again.indexOf("EXIT 0") >= 0);
		// The project added in the first run is opened again.
		assertTrue(again, again.indexOf("TITLE wc - ") >= 0);
		// Rewritten on exit as a complete document.
		assertTrue(read(settings).indexOf("</Preferences>") >= 0);
		// The master password chosen with the first stored password is asked for; a wrong one is refused.
		assertTrue(again, again.indexOf("REFUSED ") >= 0 && again.indexOf(new CvsException2().getMessage()) >= 0);
		assertTrue(again, again.indexOf("UNLOCKED") >= 0);
	}

	private static String run(File home, String mode, File workingCopy) throws Exception {
		// Port 0 makes the OS pick a free port; once it is closed nothing listens there, so
		// connections to it are refused.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		// The child uses the same java binary and class path as the test.
		ProcessBuilder builder = new ProcessBuilder(new String[] {
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"),
				"-Dcalmelio.home=" + home.getPath(),
				"-Dcalmelio.license.host=127.0.0.1:" + closedPort,
				"-Dcalmelio.update.host=127.0.0.1:" + closedPort,
				Driver.class.getName(), mode, workingCopy.getPath() });
		// Standard error joins standard output, so anything the child writes to it lands in the
		// returned text.
		builder.redirectErrorStream(true);
		Process process = builder.start();
		StringBuffer output = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		// The output is read to its end before waitFor, so the child never blocks on a full pipe.
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			output.append(line).append('\n');
		}
		output.append("EXIT ").append(process.waitFor()).append('\n');
		return output.toString();
	}

	/** The printed line of the menu: its items, separators as "|". */
	private static String menu(String output, String name) {
		// "MENU " followed by the name does not match the "MENUS" line. Every line in the output
		// ends with '\n', so the end index is found.
		int start = output.indexOf("MENU " + name + ":");
		return start < 0 ? "" : output.substring(start, output.indexOf('\n', start));
	}

	/**
	 * Runs the program and plays the user; prints the menus of the main window, then closes it.
	 */
	public static final class Driver {
		public static void main(final String[] args) throws Exception {
			try {
				play(args);
			} catch (Throwable e) {
				// Stack traces go to standard output so they appear in the text the test checks,
				// and exit code 2 marks the failure.
				e.printStackTrace(System.out);
				System.exit(2);
			}
		}

		private static void play(final String[] args) throws Exception {
			// The program runs on a daemon thread while this thread plays the user; ending the JVM
			// is left to System.exit.
			Thread program = new Thread(new Runnable() {
				public void run() {
					MainWindow.main(new String[0]);
				}
			});
			program.setDaemon(true);
			program.start();

			// The licence steps are only played in "first" mode.
			if ("first".equals(args[0])) {
				click(waitFor(LicenseStrings.getAgreementCheckboxText()));
				click(waitFor("Continue"));
				click(waitFor(LicenseStrings.getFreeEditionDescription()));
				click(waitFor("Continue"));
				click(waitFor(LicenseStrings.getUseFoundationEditionButtonText()));
			}

			final JFrame[] main = new JFrame[1];
			// Up to 600 polls 100 ms apart, about a minute, looking on the event thread for a
			// showing MainFrame.
			for (int i = 0; i < 600 && main[0] == null; i++) {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						Frame[] frames = Frame.getFrames();
						for (int j = 0; j < frames.length; j++) {
							if (frames[j] instanceof MainFrame && frames[j].isShowing()) {
								main[0] = (JFrame) frames[j];
							}
						}
					}
				});
			}
			if (main[0] == null) {
				// Exit code 2 leaves EXIT 0 out of the output, so the test fails.
				System.out.println("NO MAIN WINDOW");
				System.exit(2);
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					JMenuBar bar = main[0].getJMenuBar();
					StringBuffer names = new StringBuffer("MENUS ");
					for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
						names.append(i > 0 ? "," : "").append(bar.getMenu(i).getText());
					}
					System.out.println(names);
					for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
						StringBuffer items = new StringBuffer("MENU " + bar.getMenu(i).getText() + ":");
						// Selecting a menu fires its menu listeners before its items are read; it
						// is deselected afterwards.
						bar.getMenu(i).setSelected(true);
						for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
							JMenuItem item = bar.getMenu(i).getItem(j);
							// A disabled item gets "(off)" after its text.
							items.append(item == null ? " |" : " " + item.getText() + (item.isEnabled() ? "" : "(off)"));
						}
						bar.getMenu(i).setSelected(false);
						System.out.println(items);
					}
				}
			});
			// Gives a startup dialog, such as the report on an unreadable file, a second to show.
			// The text of the last showing dialog is printed, then dismissed with OK.
			Thread.sleep(1000);
			final String[] report = new String[1];
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Window[] windows = Window.getWindows();
					for (int i = 0; i < windows.length; i++) {
						if (windows[i] instanceof Dialog && windows[i].isShowing()) {
							report[0] = text(windows[i]);
						}
					}
				}
			});
			if (report[0] != null) {
				System.out.println("REPORTED " + report[0]);
				click(waitFor(Localizer.getOkText()));
			}
			if ("first".equals(args[0])) {
				// Project|Add Project: the working copy directory, then the name it suggests.
				final JMenuItem[] add = new JMenuItem[1];
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						// Menu 0 is Project, the first name on the MENUS line.
						JMenu project = main[0].getJMenuBar().getMenu(0);
						for (int i = 0; i < project.getItemCount(); i++) {
							if (project.getItem(i) != null && "Add Project...".equals(project.getItem(i).getText())) {
								add[0] = project.getItem(i);
							}
						}
					}
				});
				click(add[0]);
				final AbstractButton next = waitFor("Next >");
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						// The first editable field of the wizard takes the working copy path
						// before Next.
						field(SwingUtilities.getWindowAncestor(next)).setText(args[1]);
					}
				});
				click(next);
				click(waitFor("Finish"));
				Thread.sleep(1000);
				// The first stored password: a profile with one, then the choice of a master password.
				MainWindowFixture.pick(main[0], "Project", RepositoryProfileText.getTitle() + "...");
				MainWindowFixture.click(MainWindowFixture.button(RepositoryProfileText.getAddLabel()));
				MainWindowFixture.type(RepositoryProfileText.getProfileNameLabel(), "local");
				MainWindowFixture.type(RepositoryProfileText.getUserNameLabel(), "tester");
				MainWindowFixture.type(RepositoryProfileText.getServerNameLabel(), "127.0.0.1");
				MainWindowFixture.type(RepositoryProfileText.getRepositoryPathLabel(), "/cvs");
				MainWindowFixture.type(RepositoryProfileText.getPasswordLabel(), "secret");
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				MainWindowFixture.closed(RepositoryProfileText.getAddProfileTitle());
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				MainWindowFixture.dialog(PasswordStrings.getMasterPasswordLabel());
				MainWindowFixture.type(PasswordStrings.getMasterPasswordFieldLabel(), "master");
				MainWindowFixture.type(PasswordStrings.getRetypeButtonText(), "master");
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				MainWindowFixture.closed(PasswordStrings.getMasterPasswordLabel());
			} else {
				// The next start asks for the master password before the stored ones are used.
				MainWindowFixture.pick(main[0], "Project", RepositoryProfileText.getTitle() + "...");
				// A wrong master password first. Whatever dialog returns for the heading is
				// printed after REFUSED, and the test looks for the refusal message in it.
				MainWindowFixture.type(PasswordStrings.getMasterPasswordFieldLabel(), "wrong");
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				System.out.println("REFUSED " + MainWindowFixture.dialog(RepositoryProfileText.getHeading()));
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				MainWindowFixture.closed(RepositoryProfileText.getHeading());
				MainWindowFixture.pick(main[0], "Project", RepositoryProfileText.getTitle() + "...");
				MainWindowFixture.type(PasswordStrings.getMasterPasswordFieldLabel(), "master");
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getOkText()));
				// The Add button only appears once the profile dialog opens, which shows the right
				// password unlocked it.
				waitFor(RepositoryProfileText.getAddLabel());
				System.out.println("UNLOCKED");
				// Cancel leaves the stored profiles unchanged.
				MainWindowFixture.click(MainWindowFixture.button(Localizer.getCancelText()));
				MainWindowFixture.closed(RepositoryProfileText.getHeading());
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					System.out.println("TITLE " + main[0].getTitle());
					// The project panel follows the window's size.
					main[0].setSize(1200, 900);
					main[0].validate();
					System.out.println("PANEL FILLS " + (((MainFrame) main[0]).getMainPanel().getPanel().getWidth()
							== main[0].getContentPane().getWidth()));
					WorkingCopyPanel files = ((MainFrame) main[0]).getMainPanel().getFiles();
					for (int i = 0; i < files.getRowCount(); i++) {
						// The trailing space lets the test match a value such as " 1.1 ".
						System.out.println("FILE " + files.getValueAt(i, 0) + " " + files.getValueAt(i, 1) + " " + files.getValueAt(i, 2) + " ");
					}
					// Closing the window the way a user does should write the settings and end the
					// JVM with status 0.
					main[0].dispatchEvent(new WindowEvent(main[0], WindowEvent.WINDOW_CLOSING));
				}
			});
			// If the child is still alive after a minute, it prints STILL RUNNING and exits 3, so
			// a hang fails the test instead of blocking it.
			Thread.sleep(60000);
			System.out.println("STILL RUNNING");
			System.exit(3);
		}

		/** Waits for a showing, enabled button with the text, in any window. */
		private static AbstractButton waitFor(final String text) throws Exception {
			final AbstractButton[] found = new AbstractButton[1];
			// Polls for about a minute, 100 ms apart, on the event thread, and stops at the first
			// window holding a match.
			for (int i = 0; i < 600 && found[0] == null; i++) {
				Thread.sleep(100);
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						Window[] windows = Window.getWindows();
						for (int j = 0; j < windows.length && found[0] == null; j++) {
							if (windows[j].isShowing()) {
								found[0] = find(windows[j], text);
							}
						}
					}
				});
			}
			if (found[0] == null) {
				// A missing button ends the child with code 2 after printing which text was not
				// found.
				System.out.println("NOT FOUND: " + text);
				System.exit(2);
			}
			return found[0];
		}

		/** The first editable text field in the container. */
		private static JTextField field(Container container) {
			// Searches depth-first in component order and returns null when no editable text field
			// exists.
			Component[] children = container.getComponents();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof JTextField && ((JTextField) children[i]).isEditable()) {
					return (JTextField) children[i];
				}
				if (children[i] instanceof Container && field((Container) children[i]) != null) {
					return field((Container) children[i]);
				}
			}
			return null;
		}
	}
}
