package calmelio;

import java.util.Map;

/**
 * An external tool call prepared with its argument values; {@link #start()} runs it.
 */
public final class ToolCommand {
    private final FileStarter tool;
    private final Map options;
    private final String name;
    private final MergeProgress progress;
    private final DialogDisplayer displayer;

    ToolCommand(FileStarter tool, Map options, String name, MergeProgress progress, DialogDisplayer displayer) {
        this.tool = (FileStarter) Checks.requireNonNull(tool);
        // Only the tool is checked, so the other values may be null.
        this.options = options;
        this.name = name;
        this.progress = progress;
        this.displayer = displayer;
    }

    /**
     * Starts the tool in the background; failures are reported to the dialog displayer.
     */
    public void start() {
        // Returns at once; the tool runs in the background, and failures go to the displayer.
        tool.start(options, false, name, null, displayer, progress);
    }
}
