/*
 * Runs unnamed.SmartSSH in a separate JVM, with its home and settings folder inside a temporary
 * directory, and checks its error text and exit codes for bad arguments, empty or unreadable
 * settings, a cvs checkout through an SSH test server, and a refused login. run starts SmartSSH
 * and stores its stderr and exit code. exec starts any program and stores its merged output. Both
 * write the shared errors field, so each assertion reads the output of the process started last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calmelio.SshTestServer;
import calmelio.TestProfiles;

/**
 * Starts SmartSSH in its own process, as cvs runs it, with the settings folder in a temporary
 * directory, and checks its answers and exit codes.
 */
public class SmartSSHTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set only by run; exec returns its code instead.
	 */
	private int exitCode;
	/**
	 * Static and written by both run and exec, so it always holds the output of the latest process
	 * only.
	 */
	private static String errors;

	private void run(File home, String[] args) throws Exception {
		List command = new ArrayList();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-Djava.awt.headless=true");
		// Points the child's home at the temporary root so nothing outside the test folder is read
		// or written.
		command.add("-Duser.home=" + folder.getRoot());
		command.add("-Dcalmelio.home=" + home);
		command.add("-cp");
		// Prefers the class path that surefire passes, falling back to this JVM's own, so the
		// child finds the same classes as the test.
		command.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add("unnamed.SmartSSH");
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		// With stdin from /dev/null and the output stream closed, the child sees end of input at
		// once instead of waiting for input.
		builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		Process process = builder.start();
		process.getOutputStream().close();
		// Reads stderr to end of stream before waitFor, so the exit code is taken only after the
		// child has closed stderr.
		errors = read(process.getErrorStream());
		exitCode = process.waitFor();
	}

	private static int exec(File dir, String[] command, String cvsRsh) throws Exception {
		// Merging stderr into stdout lets a single read capture everything the program printed.
		ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
		if (cvsRsh != null) {
			builder.environment().put("CVS_RSH", cvsRsh);
		}
		Process process = builder.start();
		process.getOutputStream().close();
		errors = read(process.getInputStream());
		return process.waitFor();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		// Decodes with the platform default charset.
		return out.toString();
	}

	@Test
	public void wrongArgumentsPrintUsage() throws Exception {
		run(folder.newFolder("home"), new String[] {"localhost", "cvs", "server"});
		// An exit status keeps only its low 8 bits, so SmartSSH exiting with -1 shows as 255 (and
		// -2 as 254, -3 as 253).
		assertEquals(255, exitCode);
		assertTrue(errors, errors.indexOf("Usage: <server-name/ip-address> -l <user-name> cvs server") >= 0);
	}

	@Test
	public void noProfileInEmptySettings() throws Exception {
		run(folder.newFolder("home"), new String[] {"localhost", "-l", "tester", "cvs", "server"});
		assertTrue(errors, errors.indexOf("No repository found for server 'localhost' and user 'tester'") >= 0);
		assertEquals(254, exitCode);
	}

	@Test
	public void unreadableSettingsExit() throws Exception {
		File home = folder.newFolder("home");
		FileWriter writer = new FileWriter(new File(home, "repositories.xml"));
		writer.write("<not xml");
		writer.close();
		run(home, new String[] {"localhost", "-l", "tester", "cvs", "server"});
		assertTrue(errors, errors.indexOf("Some settings files could not be read") >= 0);
		assertEquals(253, exitCode);
	}

	@Test
	public void cvsChecksOutThroughSmartSSH() throws Exception {
		SshTestServer sshd = new SshTestServer();
		try {
			// sshd runs cvs as the test account, which must reach and change the repository.
			File repository = new File(folder.getRoot(), "repo");
			assertEquals(0, exec(folder.getRoot(), new String[] {"cvs", "-d", repository.getPath(), "init"}, null));
			assertEquals(0, exec(folder.getRoot(), new String[] {"chmod", "-R", "a+rwX", folder.getRoot().getPath()}, null));
			File home = folder.newFolder("home");
			TestProfiles.write(home, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost", sshd.getPort(),
					repository.getPath(), SshTestServer.PASSWORD);
			File rsh = new File(folder.getRoot(), "smartssh");
			FileWriter script = new FileWriter(rsh);
			// The script repeats run's java command so cvs can start SmartSSH as CVS_RSH; "$@"
			// passes cvs's arguments through unchanged.
			script.write("#!/bin/sh\nexec '" + new File(System.getProperty("java.home"), "bin/java").getPath()
					+ "' -Djava.awt.headless=true '-Duser.home=" + folder.getRoot() + "' '-Dcalmelio.home=" + home
					+ "' -cp '" + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"))
					+ "' unnamed.SmartSSH \"$@\"\n");
			script.close();
			assertTrue(rsh.setExecutable(true));
			File work = folder.newFolder("work");

			// The :ext: method makes cvs start the program named in CVS_RSH, which exec sets to
			// the script.
			int code = exec(work, new String[] {"cvs", "-d", ":ext:" + SshTestServer.USER + "@localhost:" + repository,
					"checkout", "CVSROOT"}, rsh.getPath());
			assertEquals(errors, 0, code);
			// checkoutlist exists in every CVSROOT created by cvs init, so its presence shows the
			// checkout reached the repository.
			assertTrue(errors, new File(work, "CVSROOT/checkoutlist").isFile());

			// A refused login ends SmartSSH with -3.
			TestProfiles.write(home, "SSH2Repository", "local ssh", SshTestServer.USER, "localhost", sshd.getPort(),
					repository.getPath(), "wrong");
			run(home, new String[] {"-l", SshTestServer.USER, "--", "localhost", "cvs server"});
			assertTrue(errors, errors.indexOf("Authentication failed") >= 0);
			assertEquals(253, exitCode);
		} finally {
			// Runs even when an assertion fails, so the SSH server never outlives the test.
			sshd.close();
		}
	}
}
