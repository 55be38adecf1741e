/*
 * Writes the request arguments for a CVS export: the file entries, the repository directory,
 * optional -c and -f flags, a "--" separator and the file list. visitFile is the per-file hook of
 * the entry walk started by writeEntries. It writes and records an entry only on non-recursive
 * visits where an entry is known.
 */
package calmelio;

import java.io.IOException;

final class CvsExportCommand extends CommandBase implements CommandRunnable {
    private final ListenerKey source;
    private final boolean useCompression;
      private final boolean useForce;
    private final CB keywordMode;

    public CvsExportCommand(ListenerKey source, boolean useCompression, boolean force,
                            CB keywordMode) {
        this.source = source;
        this.useCompression = useCompression;
        this.useForce = force;
        this.keywordMode = keywordMode;
    }

    public CommandKind getKind() {
        return CommandKinds.EXPORT;
    }

    public void addArguments(CvsWriter out, RepositoryContext context)
            throws IOException {
        // Entries go out before the directory and options, and AcceptAllFilter lets every entry
        // through to visitFile.
        writeEntries(source, AcceptAllFilter.INSTANCE, context, out);
        CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), out);
        if (useCompression) {
                CvsProtocol.writeArgument("-c", out);
            }
        if (useForce) {
                CvsProtocol.writeArgument("-f", out);
            }
        // "--" ends the options, so file names in the list that start with a dash are taken as
        // names.
        CvsProtocol.writeArgument("--", out);
        CvsProtocol.writeArguments(context.getFileList(), out);
    }

    protected void visitFile(RepositoryPath file, CvsEntry entry, boolean nonRecursive,
                             FileFilter2 filter, RepositoryContext context,
                             CvsWriter out) throws IOException {
        // Files without an entry, or visited recursively, write nothing. Otherwise an entry line
        // is written with the keyword flag of keywordMode, and the entry is also stored in the
        // context's entries.
        if (nonRecursive && (entry != null)) {
                CvsProtocol.writeEntryFile(file, context.getWorkingDir(), "E",
                    CB.keywordFlag(keywordMode), out);
                context.getEntries().setEntry(file, entry);
            }
    }
}
