/*
 * Shows a file in the macOS Finder by running osascript with a short script that reveals the path
 * given as argument and brings Finder to the front. The process output is drained by the
 * OutputHandler; a failure to start the process is logged and passed to the subclass through
 * onRevealFailed.
 */
package calmelio;

import java.io.File;
import java.io.IOException;

/**
 * Reveals a file in the Finder by running osascript. Failures are passed
 * to the subclass.
 */
public abstract class FinderRevealer {

    private static final ComponentLogger log = LogFactory.getLogger("sc.application.revealInFinder");

    private final OutputHandler outputHandler;

    protected abstract void onRevealFailed(IOException e, File path);

    protected FinderRevealer(OutputHandler outputHandler) {
        super();
        this.outputHandler = (OutputHandler) Checks.requireNonNull(outputHandler);
    }

    public final void reveal(File path) {
        Checks.requireNonNull(path);
        // The path is made absolute but not canonical, so symbolic links and ".." parts are passed
        // on as they are.
        String canonicalPath = path.getAbsolutePath();

        // The path is the last argv item, read by the script as item 1 of argv, so characters such
        // as quotes in the name never become part of the script text.
        String[] commands = new String[]{
                "/usr/bin/osascript",
                "-e",
                "on run argv",
                "-e",
                "tell app \"Finder\" to reveal (item 1 of argv as POSIX file)",
                "-e",
                "tell app \"Finder\" to activate",
                "-e",
                "end run",
                canonicalPath
        };

        try {
            Process p = java.lang.Runtime.getRuntime().exec(commands);
            ProcessDrainer.start(p, outputHandler);
        } catch (IOException e) {
            log.warn("Error revealing '" + canonicalPath + "' in Finder", e);
            onRevealFailed(e, path);
        }
    }
}
