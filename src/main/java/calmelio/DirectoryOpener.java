package calmelio;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Opens a directory in the file manager. */
public final class DirectoryOpener implements Content {
    public static final SettingKey DIRECTORY_PATH
        = new SettingKey("directoryPath", "Directory Path");
    private FileStarter fileStarter;

    /**
     * Create a command to open a directory in the file manager.
     * @return the command.
     */
    public static Mapping createDirectoryCommand() {
        MappingRegistry commands = new MappingRegistry();

        // The component class is computed lazily once and cached in a static field; concurrent
        // first calls just compute the same value twice.
        Class aClass = componentType;

        if (aClass == null) {
            componentType = aClass = (new DirectoryOpener[0]).getClass()
                                                             .getComponentType();
        }

        commands.register("DirectoryCommand", aClass, new CommandFactory());
        return commands;
    }

    static Class componentType;

    /**
     * Get the file starter.
     * @return the file starter.
     */
    public FileStarter getFileStarter() {
        if (fileStarter == null) {
            fileStarter = new FileStarter();
        }

        return fileStarter;
    }

    /**
     * Open the given directory in the file manager.
     *
     * @param directory the directory to open.
     * @param options options for the command environment.
     * @param listener the dialog displayer.
     */
    public void openDirectory(File directory, MergeProgress options, DialogDisplayer listener) {
        // Only an existing directory is passed as the search root; a plain or missing file gives
        // null.
        File searchRoot = ((!directory.isDirectory()) ? null : directory);
        new DeferredUpdate2(getFileStarter(), buildPathMap(directory),
                              "Opening Directory", searchRoot, options, listener)
                .execute();
    }

    /**
     * Resets the file starter to the platform default unless it has been
     * customized.
     */
    public void updateFileStarter() {
        // Keeps any customised starter. It is rebuilt only when none exists, it has no program, or
        // on Windows it still matches the default explorer setup.
        if ((fileStarter != null) && (fileStarter.getProgram() != null)
            && (!SystemInfo.isWindows()
                || !Comparison.equal((Object) fileStarter.getProgram(),
                                     (Object) "explorer.exe")
                || !Comparison.equal((Object) fileStarter.getArguments(),
                                     (Object) ("/e,"
                                               + DIRECTORY_PATH
                                                     .getKey())))) {
            return;
        }

        fileStarter = new FileStarter();

        // Platforms other than Windows and Mac OS get a starter with no program set.
        if (SystemInfo.isWindows()) {
            fileStarter.setProgram("explorer.exe");
            fileStarter.setArguments("/e, " + DIRECTORY_PATH.getKey());
        } else if (SystemInfo.isMacOs()) {
            fileStarter.setProgram("/usr/bin/open");
            fileStarter.setArguments(DIRECTORY_PATH.getKey());
        }
    }

    /**
     * Build a map of settings to substitute placeholders in arguments.
     * Currently, the map always contains the directory variable.
     *
     * @param directory the directory to use for the map.
     * @return the map of the placeholders.
     */
    private Map buildPathMap(File directory) {
        HashMap map = new HashMap();
        // The absolute path is stored under DIRECTORY_PATH so the placeholder in the starter
        // arguments can be substituted.
        DIRECTORY_PATH.put(directory.getAbsolutePath(), map);
        return map;
    }

    /** {@inheritDoc} */
    public void writeTo(XmlWriter writer) throws XmlParseException {
        writer.writeObject("fileStarter", getFileStarter());
    }

    /** {@inheritDoc} */
    public void readFrom(XmlReader reader) throws XmlParseException {
        // Replaces the starter with whatever was read; if that is null, getFileStarter creates a
        // default one on the next call.
        fileStarter = (FileStarter) reader.readObject("fileStarter",
                                                      (Content) null);
    }
}
