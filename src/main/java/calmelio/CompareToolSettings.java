package calmelio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Which tool compares files: an external compare tool (arguments refer to the left and right
 * file), an external viewer that opens each file on its own (arguments refer to
 * {@link FileComparator#FILE_ARGUMENT}), or, if external tools are off, the internal diff.
 */
public final class CompareToolSettings {
    public static final SettingKey LEFT_FILE = new SettingKey("leftFile", "Left File");
    public static final SettingKey LEFT_TITLE = new SettingKey("leftTitle", "Left Title");
    public static final SettingKey LEFT_CAPTION = new SettingKey("leftCaption", "Left Caption");
    public static final SettingKey RIGHT_FILE = new SettingKey("rightFile", "Right File");
    public static final SettingKey RIGHT_TITLE = new SettingKey("rightTitle", "Right Title");
    public static final SettingKey RIGHT_CAPTION = new SettingKey("rightCaption", "Right Caption");

    private final FileStarter tool;
    private final boolean external;

    /**
     * @param tool the external tool, may be null when external is false
     * @param external whether the external tool is used
     */
    public CompareToolSettings(FileStarter tool, boolean external) {
        // An external setting needs a tool. The internal diff may go without one.
        Checks.check(!external || tool != null);
        this.tool = tool;
        this.external = external;
    }

    /**
     * The tool the comparators of the settings choose for the file (by its name).
     */
    public static CompareToolSettings forFile(ComparatorSettings comparators, File file) {
        // Only the name is passed, so the choice cannot depend on the file's directory or content.
        final FileComparator comparator = comparators.comparatorFor(file.getName());
        return new CompareToolSettings(comparator.getCommand(), comparator.isExternal());
    }

    public FileStarter getTool() {
        return tool;
    }

    public boolean usesExternalViewer() {
        if (!external) {
            return false;
        }
        // Null arguments count as empty, which never makes a viewer.
        final String arguments = tool.getArguments() != null ? tool.getArguments() : "";
        // An argument line that names the single-file key and also a left or right file key counts
        // as a compare tool, not as a viewer.
        return arguments.indexOf(FileComparator.FILE_ARGUMENT.getKey()) >= 0
               && arguments.indexOf(LEFT_FILE.getKey()) < 0 && arguments.indexOf(RIGHT_FILE.getKey()) < 0;
    }

    public boolean usesExternalCompare() {
        // With an external tool, exactly one of viewer and compare is true. With the internal
        // diff, both are false.
        return external && !usesExternalViewer();
    }

    public static ToolCommand createCompareCommand(CompareToolSettings settings, File leftFile, String leftCaption,
                                                   String leftTitle, File rightFile, String rightCaption,
                                                   String rightTitle, MergeProgress progress,
                                                   DialogDisplayer displayer) {
        final Map options = new HashMap();
        LEFT_FILE.put(leftFile.getAbsolutePath(), options);
        // A missing caption becomes empty and a missing title becomes the file name. For example,
        // /tmp/a.txt gets the title "a.txt".
        LEFT_CAPTION.put(leftCaption != null ? leftCaption : "", options);
        LEFT_TITLE.put(leftTitle != null ? leftTitle : leftFile.getName(), options);
        RIGHT_FILE.put(rightFile.getAbsolutePath(), options);
        RIGHT_CAPTION.put(rightCaption != null ? rightCaption : "", options);
        RIGHT_TITLE.put(rightTitle != null ? rightTitle : rightFile.getName(), options);
        // The command's name joins both file names, for example "a.txt - b.txt".
        return new ToolCommand(settings.tool, options, leftFile.getName() + " - " + rightFile.getName(), progress,
                               displayer);
    }

    public static ToolCommand createViewCommand(CompareToolSettings settings, File file, MergeProgress progress,
                                                DialogDisplayer displayer) {
        final Map options = new HashMap();
        // Only the single-file argument is set. A viewer opens each file with its own command.
        FileComparator.FILE_ARGUMENT.put(file.getAbsolutePath(), options);
        return new ToolCommand(settings.tool, options, file.getName(), progress, displayer);
    }
}
