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

/**
 * Starts SmartSSH in its own process, as cvs runs it, with the settings folder in a temporary
 * directory, and checks its answers and exit codes.
 */
public class SmartSSHTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private int exitCode;
	private String errors;

	private void run(File home, String[] args) throws Exception {
		List command = new ArrayList();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-Djava.awt.headless=true");
		command.add("-Duser.home=" + folder.getRoot());
		command.add("-Dcalmelio.home=" + home);
		command.add("-cp");
		command.add(System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add("unnamed.SmartSSH");
		command.addAll(Arrays.asList(args));
		ProcessBuilder builder = new ProcessBuilder(command);
		builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		Process process = builder.start();
		process.getOutputStream().close();
		errors = read(process.getErrorStream());
		exitCode = process.waitFor();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toString();
	}

	@Test
	public void wrongArgumentsPrintUsage() throws Exception {
		run(folder.newFolder("home"), new String[] {"localhost", "cvs", "server"});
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
}
