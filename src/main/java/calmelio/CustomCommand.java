package calmelio;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs custom commands ({@link FileStarter}s) once for each file, its path in place of the
 * file path variable, in the working copy directory; what they print goes to the output panel.
 * It sends nothing to the server.
 */
final class CustomCommand extends CvsOperation {
	private final List commands;
	private final List files;
	private final File directory;
	private final Preferences output;

	/**
	 * @param files the files ({@link FileEntry}); without files each command runs once
	 */
	CustomCommand(List commands, List files, File directory, Preferences output) {
		this.commands = commands;
		this.files = files;
		this.directory = directory;
		this.output = (Preferences) Checks.requireNonNull(output);
	}

	public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments,
			RepositoryContext repositoryContext, ListenerTarget target) {
		// A failing command does not stop the others; the result is false if any run did not end
		// with 0.
		boolean success = true;
		for (Iterator c = commands.iterator(); c.hasNext();) {
			FileStarter command = (FileStarter) c.next();
			// Without files each command runs once with no file path, and the loop below runs zero
			// times.
			if (files.isEmpty()) {
				success &= run(command.getCommandLine(new HashMap()), directory, output);
			}
			for (Iterator f = files.iterator(); f.hasNext();) {
				// A new map for each file, so one file's path never carries over to the next run.
				Map options = new HashMap();
				EditorList.FILE_PATH.put(((FileEntry) f.next()).getFile().getPath(), options);
				success &= run(command.getCommandLine(options), directory, output);
			}
		}
		return success;
	}

	public String getCommandLine() {
		StringBuffer line = new StringBuffer();
		for (Iterator c = commands.iterator(); c.hasNext();) {
			FileStarter command = (FileStarter) c.next();
			// Commands are joined with "; ", e.g. "a x; b y".
			line.append(line.length() > 0 ? "; " : "").append(command.getProgram()).append(' ')
					.append(command.getArguments());
		}
		return line.toString();
	}

	/**
	 * Runs the command line in the directory and writes its output lines, then how it ended.
	 *
	 * @return whether it ended with 0
	 */
	static boolean run(String[] commandLine, File directory, Preferences output) {
		try {
			ProcessBuilder builder = new ProcessBuilder(commandLine);
			builder.directory(directory);
			// Errors are merged into the output so one reader drains both, and a full error pipe
			// cannot stall the process.
			builder.redirectErrorStream(true);
			Process process = builder.start();
			// Standard input is closed so a command that reads input sees its end instead of
			// waiting.
			process.getOutputStream().close();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					output.appendLine(line);
				}
			} finally {
				reader.close();
			}
			// Waits only after the output is read to its end; waiting first could block on a full
			// pipe.
			int exit = process.waitFor();
			output.appendLine(commandLine[0] + " ended with " + exit + ".");
			return exit == 0;
		} catch (IOException e) {
			output.appendLine(e.getMessage());
		} catch (InterruptedException e) {
			// Keeps the interrupt flag set for the caller; the run counts as failed.
			Thread.currentThread().interrupt();
		}
		return false;
	}
}
