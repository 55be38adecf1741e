/*
 * Runs one CvsOperation against a CVS session and turns its failures into log entries and error
 * dialogs. The constructor reads the working directory, preferences, window context and
 * configuration from the Environment and builds a command helper. run marks the cancel flag as
 * running, times runCommand, notifies the optional listener, marks the flag done and sets progress
 * to 1.0. runCommand records the command line in preferences, assembles an ExecutionToolkit and a
 * CvsClient tied to the cancel flag, and calls execute. Each caught CvsException is reported and
 * then ends in a CommandFailedException.
 */
package calmelio;

import java.io.IOException;

/**
 * Command for running a CVS command.
 *
 */
final class CvsCommandRunner {
    private static final Logger LOG = LogFactory.getLogger("sm.command.cvs");
    private final CommandListener listener;
    private final CvsOperation command;
    private final CvsSession session;
    private final WorkingDirectory workingDir;
    private final FileSink fileSink;
    private final FileInfoProvider fileInfoProvider;
    private final IgnoreList ignoreList;
    private final EventSink eventSink;
    private final boolean verbose;
    private final Preferences preferences;
    private final DialogDisplayer sessionFile;
    private final CommandHelper commandHelper;
    private final Configuration configuration;

    public CvsCommandRunner(CvsOperation command, Environment env, CommandListener listener,
                                       CvsSession session, IgnoreList ignoreList,
                                       EventSink eventSink, boolean verbose,
                                       FileInfoProvider fileInfoProvider,
                                       FileSink fileSink) {
        // Every dependency is checked except session and listener; listener may be null because
        // run tests it before use.
        Checks.requireNonNull(command);
        Checks.requireNonNull(env);
        Checks.requireNonNull(ignoreList);
        Checks.requireNonNull(eventSink);
        Checks.requireNonNull(fileInfoProvider);
        Checks.requireNonNull(fileSink);
        this.command = command;
        this.session = session;
        this.workingDir = env.getWorkingDirectory();
        this.fileInfoProvider = fileInfoProvider;
        this.fileSink = fileSink;
        this.ignoreList = ignoreList;
        this.eventSink = eventSink;
        this.verbose = verbose;
        this.preferences = env.getPreferences();
        this.sessionFile = env.getWindowContext();
        this.listener = listener;
        // The command helper is built from the window context, so sessionFile must be assigned
        // first, as it is two lines above.
        this.commandHelper = env.createCommandHelper(sessionFile);
        this.configuration = env.getConfiguration();
    }

    public boolean run(Event event, CancelFlag cancelFlag,
                       CommandOptions options) {
        CommandFailedException.markRunning(cancelFlag, true);
        Stopwatch timer = new Stopwatch();
        boolean result;
        // runCommand either returns the operation's result or throws CommandFailedException. When
        // it throws, the listener call, markDone and the final progress update below are not
        // reached.
        result = runCommand(event, cancelFlag, options);
        LOG.debug("Running command took " + timer.elapsedMillis() + "ms");
        if (listener != null) {
            listener.commandFinished(result);
        }
        CommandFailedException.markDone(cancelFlag);
        event.setProgress(1.0);
        return result;
    }

    private boolean runCommand(Event event,
                               CancelFlag cancelFlag,
                               CommandOptions options) {
        event.setMessage(StatusTexts.starting());
        try {
            String commandLine = command.getCommandLine();
            // A null command line is not appended to preferences, but it is still logged.
            if (commandLine != null) {
                preferences.appendLine(commandLine);
            }
            LOG.debug("Command " + commandLine);
            event.setMessage(StatusTexts.running());
            ExecutionToolkit tools
                    = new ExecutionToolkit(commandHelper, workingDir, configuration,
                                                fileInfoProvider,
                                                fileSink, ignoreList,
                                                eventSink, verbose,
                                                "CalmeLio "
                                                + Registry.getInstance().getVersion());
            // The cancel flag reaches the client only through this CancelledCheck wrapper.
            CommandRunner serverHandler
                    = new CvsClient(session, options,
                                                     new CancelledCheck(
                                                                 cancelFlag));
            // The session is passed twice, once as execution context and once as repository
            // context.
            return command.execute(serverHandler, session, session, tools,
                                      new ProgressReporter(event));
        } catch (CommandAbortedException e) {
            // An aborted command is only logged; no dialog is shown.
            LOG.error("Command aborted.");
        } catch (ServerSetupException e) {
            LOG.error(e.getMessage(), e);
            Dialogs.showError("Processing Command",
                "CVS server seems to be incorrectly set up.",
                "Details:\n" + e.getMessage(), sessionFile);
        } catch (CvsIOException e) {
            IOException ioE = e.getIOException();
            LOG.error("IOException occured", ioE);
            ErrorReporter.report(ioE, sessionFile);
        } catch (CvsException e) {
            reportFailure(e);
        }
        // Reached only after one of the catch blocks, because success returns from inside the try,
        // so every handled failure leaves as CommandFailedException.
        throw new CommandFailedException();
    }

    private void reportFailure(CvsException e) {
        // The cause, not the exception itself, decides which dialog is used.
        Throwable cause = e.getCause();
        boolean reported = false;
        // A cancelled connect is neither logged nor shown.
        if (cause instanceof ConnectCancelledException) {
            return;
        }
        LOG.warn(e.getMessage(), e);
        // A connection failure gets its own dialog only when it carries a message; without one,
        // the generic dialog below is shown instead.
        if (cause instanceof ServerConnectException) {
            String msg = cause.getMessage();
            if (msg != null) {
                Dialogs.showError("Processing Command",
                    "Could not establish connection.",
                    "Details: " + msg, sessionFile);
                reported = true;
            }
        }
        if (!reported) {
            Dialogs.showError("Processing Command",
                "Command processing failed.",
                "Details: " + e.getMessage(), sessionFile);
        }
    }

    /** The status texts of a running command. */
    private static final class StatusTexts {
        static String starting() {
            return "Preparing command...";
        }

        static String running() {
            return "Running command...";
        }
    }
}
