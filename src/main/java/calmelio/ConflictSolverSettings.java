package calmelio;

import java.io.IOException;
import java.util.HashMap;

/**
 * Holds all settings which are specific to the conflict solver
 * context.
 */
public final class ConflictSolverSettings implements Content {
    /**
     * Keys under which file paths and the encoding are placed in the option map for the external
     * solver; each one has a default from DefaultPaths.
     */
    public static final OptionKey leftFileOption =
            new OptionKey("leftFile", DefaultPaths.getLeftFile());
    public static final OptionKey rightFileOption =
            new OptionKey("rightFile", DefaultPaths.getRightFile());
    public static final OptionKey mergedFileOption =
            new OptionKey("mergedFile", DefaultPaths.getMergedFile());
    public static final OptionKey baseFileOption =
            new OptionKey("baseFile", DefaultPaths.getBaseFile());
    public static final OptionKey encodingOption =
            new OptionKey("encoding", DefaultPaths.getEncoding());
    
    
    private boolean useExternalConflictSolver;
    private FileStarter fileStarter;
    
    
    /**
     * Registers this class under "ConflictSolverSettings" with the external program it holds.
     */
    public static Mapping createDescriptor() {
        MappingRegistry builder = new MappingRegistry();
        builder.addAll(CommandRegistry.getRegistry());
        builder.register("ConflictSolverSettings", ConflictSolverSettings.class, new SettingsFactory());
        return builder;
    }

    
    /**
     * Runs the configured conflict solver.
     *
     * @param files          the files for the conflict solver.
     * @param encoding       the encoding to be used for the conflict
     *                           solver's files.
     *                           May be <code>null</code> in which case the
     *                           system default encoding is used.
     * @param conflictString the text to display in displays.
     * @param settings       the conflict solver settings to use.
     * @param solveAction    the conflict solver; may be <code>null</code> if
     *                           the settings configure an external conflict solver.
     * @param progress       the progress the conflict solver may update while running.
     *                           Is ignored for the internal conflict solver.
     * @param dialogContext  the context to use for dialogs.
     */
    public static void runConflictSolver(MergeFileSet files, String encoding, String conflictString, ConflictSolverSettings settings, ConflictResolver solveAction, MergeProgress progress, DialogDisplayer dialogContext) throws IOException {
        // A null encoding is replaced by the platform default, so the external solver always
        // receives an encoding option.
        if (encoding == null) {
            encoding = System.getProperty("file.encoding");
        }
        
        // The external branch ignores solveAction, and the internal branch ignores progress and
        // dialogContext. solveAction must be non-null when no external solver is configured.
        if (settings.useExternalConflictSolver) {
            HashMap options = new HashMap();
            leftFileOption.putInto(files.getLeft().getAbsolutePath(), options);
            rightFileOption.putInto(files.getRight().getAbsolutePath(), options);
            mergedFileOption.putInto(files.getMerged().getAbsolutePath(), options);
            // The base file is optional; it is added only when present.
            if (files.getBase() != null) {
                baseFileOption.putInto(files.getBase().getAbsolutePath(), options);
            }
            encodingOption.putInto(encoding, options);
            new DeferredUpdate2(settings.getFileStarter(), options, conflictString, null, progress, dialogContext).execute();
        } else {
            solveAction.resolve(files, conflictString);
        }
    }

    /**
     * Test if the external conflict solver should be used.
     * If this property is set to false an internal editor is used for
     * solving conflicts.
     *
     * @return false if the internal conflict solver should be used,
     *         true if the external conflict solver should be used.
     */
    public boolean isUseExternalConflictSolver() {
        return useExternalConflictSolver;
    }

    /**
     * Set the external conflict solver option.
     * If this property is set to false an internal editor is used for
     * solving conflicts.
     *
     * @param useExternalConflictSolver  the new value.
     */
    public void setUseExternalConflictSolver(boolean useExternalConflictSolver) {
        this.useExternalConflictSolver = useExternalConflictSolver;
    }

    /**
     * Returns the file starter holding all information needed for
     * starting an external conflict solver.
     *
     * @return the file starter.
     */
    public FileStarter getFileStarter() {
        // Created lazily, so this never returns null and writeSettings always writes a starter.
        if (fileStarter == null) {
            fileStarter = new FileStarter();
        }
        return fileStarter;
    }

    public void writeTo(XmlWriter writer) throws XmlParseException {
        writer.writeBoolean("useExternalConflictSolver", useExternalConflictSolver);
        writer.writeObject("fileStarter", getFileStarter());
    }

    public void readFrom(XmlReader reader) throws XmlParseException {
        // The current value is the fallback when the stored value is absent.
        setUseExternalConflictSolver(reader.readBoolean("useExternalConflictSolver", useExternalConflictSolver));
        // May leave fileStarter null; getFileStarter then creates a fresh one.
        fileStarter = (FileStarter) reader.readObject("fileStarter", (Content) null);
    }
}
