package calmelio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An external program and its argument line, as stored in the settings file. An argument may refer
 * to a value of the option map as <code>${name}</code> (see {@link SettingKey}); arguments are
 * separated by spaces, and double quotes keep spaces inside one argument.
 */
public final class FileStarter implements Content {

	private static final ComponentLogger LOG = LogFactory.getLogger("sm.external-tool");

	/**
	 * Null when no program is configured.
	 */
	private String program;
	private String arguments;

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public String getArguments() {
		return arguments;
	}

	public void setArguments(String arguments) {
		this.arguments = arguments;
	}

	/**
	 * Starts the program; failures are reported to the dialog context.
	 *
	 * @param wait      whether to run the program on the calling thread and wait for it, instead of
	 *                  handing it to the progress
	 * @param name      what the program works on, for the log
	 * @param directory the working directory, or null for the current one
	 */
	public void start(Map options, boolean wait, String name, File directory, DialogDisplayer context,
	                  MergeProgress progress) {
		// The command line is built here, so option changes made after this call do not reach the
		// program.
		final Runnable runner = new ToolRunner(buildCommandLine(options), name, directory, context);
		// Without a progress the program runs on the calling thread even when wait is false.
		if (wait || progress == null) {
			runner.run();
		} else {
			progress.execute(runner);
		}
	}

	public void writeTo(XmlWriter writer) throws XmlParseException {
		writer.writeString("command", program);
		writer.writeString("arguments", arguments);
	}

	/**
	 * Missing values keep the current ones.
	 */
	public void readFrom(XmlReader reader) throws XmlParseException {
		program = reader.readString("command", program);
		arguments = reader.readString("arguments", arguments);
	}

	/**
	 * The program and its arguments, the placeholders replaced by the option values.
	 */
	String[] getCommandLine(Map options) {
		return buildCommandLine(options);
	}

	private String[] buildCommandLine(Map options) {
		final List result = new ArrayList();
		// A null program becomes "" so that the runner reports it instead of handing exec a null
		// element.
		result.add(program == null ? "" : program);
		final String line = arguments == null ? "" : arguments;
		final StringBuffer token = new StringBuffer();
		boolean quoted = false;
		boolean inToken = false;
		for (int i = 0; i < line.length(); i++) {
			final char c = line.charAt(i);
			// A quote toggles quoting and is itself dropped. It also starts a token, so "" yields
			// an empty argument; a "b c" gives [a, b c].
			if (c == '"') {
				quoted = !quoted;
				inToken = true;
			} else if (c == ' ' && !quoted) {
				if (inToken) {
					// Substitution comes after the split, so a value containing spaces stays one
					// argument.
					result.add(substitute(token.toString(), options));
					token.setLength(0);
					inToken = false;
				}
			} else {
				token.append(c);
				inToken = true;
			}
		}
		if (inToken) {
			result.add(substitute(token.toString(), options));
		}
		return (String[]) result.toArray(new String[result.size()]);
	}

	/**
	 * Replaces each <code>${name}</code> by its option value; unknown names become empty.
	 */
	private static String substitute(String argument, Map options) {
		final StringBuffer result = new StringBuffer();
		int start = 0;
		for (int open = argument.indexOf("${"); open >= 0; open = argument.indexOf("${", start)) {
			final int close = argument.indexOf('}', open + 2);
			// An unclosed "${" is kept as written, together with the rest of the argument.
			if (close < 0) {
				break;
			}
			result.append(argument.substring(start, open));
			// With out=x, "-o${out}.txt" gives "-ox.txt". Inserted values are not scanned again
			// for placeholders.
			final Object value = options.get(argument.substring(open + 2, close));
			if (value != null) {
				result.append(value);
			}
			start = close + 1;
		}
		result.append(argument.substring(start));
		return result.toString();
	}

	/**
	 * Runs the program and waits for it to end.
	 */
	private static final class ToolRunner implements Runnable {

		private final String[] commandLine;
		private final String name;
		private final File directory;
		private final DialogDisplayer context;

		ToolRunner(String[] commandLine, String name, File directory, DialogDisplayer context) {
			this.commandLine = commandLine;
			this.name = name;
			this.directory = directory;
			this.context = context;
		}

		public void run() {
			try {
				// An empty or blank program is reported as an error rather than passed to exec.
				if (commandLine[0].trim().length() == 0) {
					throw new IOException("No external tool is configured.");
				}
				final Process process = Runtime.getRuntime().exec(commandLine, null, directory);
				// Closing the program's input at once tells it that no input will come.
				process.getOutputStream().close();
				// Both outputs are read on their own threads, so the program cannot block on a
				// full pipe while waitFor waits.
				drain(process.getInputStream());
				drain(process.getErrorStream());
				final int exitCode = process.waitFor();
				if (LOG.isDebugEnabled()) {
					LOG.debug("External tool for " + name + " ended with " + exitCode);
				}
			} catch (IOException e) {
				ErrorReporter.report(e, context);
			} catch (InterruptedException e) {
				// The interrupt flag is restored so that the caller still sees it.
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * Reads and discards a stream of the program on a daemon thread until it ends.
		 */
		private static void drain(final InputStream stream) {
			final Thread thread = new Thread(new Runnable() {
				public void run() {
					final byte[] buffer = new byte[4096];
					try {
						while (stream.read(buffer) >= 0) {
							// discard
						}
					} catch (IOException e) {
						// the stream is gone with the program
					} finally {
						try {
							stream.close();
						} catch (IOException e) {
							// nothing left to release
						}
					}
				}
			});
			// Daemon threads do not keep the VM alive after the program's streams hang.
			thread.setDaemon(true);
			thread.start();
		}
	}
}
