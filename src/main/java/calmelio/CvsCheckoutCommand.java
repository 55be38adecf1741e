/*
 * CVS command that reports the update kind. Its arguments are the flags given to the constructor,
 * a "--" marker, the entry lines for the target, the default directory and the paths. With
 * useLocalFlag set, entries skip the base class's processing; unless keepFiles is also set, each
 * file is instead copied to a backup named after its revision.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

final class CvsCheckoutCommand extends CommandBase implements CommandRunnable {
    private final ListenerKey target;
    private final Collection paths;
    private final boolean pruneEmpty;
    private final boolean useLocalFlag;
    private final boolean resetSticky;
    private final boolean ignoreDefaults;
    private final String date;
    private final String revision;
    private final KeywordMode2 keywordMode;
    private final boolean keepFiles;

    public static void writeBackupEntry(RepositoryPath absolutePath, CvsEntry entry, RepositoryContext context) throws IOException {
        // The name is ".#" + file name + "." + revision, so Foo.java at 1.4 gives
        // ".#Foo.java.1.4"; the copy goes through the context's file sink.
        String filename = new StringBuffer()
                .append(".#")
                .append(absolutePath.getName())
                .append('.')
                .append(entry.getRevision())
                .toString();
        context.getFileSink().copyFile(absolutePath, filename);
    }

    public CvsCheckoutCommand(ListenerKey target, Collection paths,
            boolean pruneEmpty, boolean useLocalFlag, boolean resetSticky,
            boolean ignoreDefaults, String date, String revision,
            KeywordMode2 keywordMode,
            boolean keepFiles) {
        this.target = target;
        this.paths = paths;
        this.pruneEmpty = pruneEmpty;
        this.useLocalFlag = useLocalFlag;
        this.resetSticky = resetSticky;
        this.ignoreDefaults = ignoreDefaults;
        this.date = date;
        this.revision = revision;
        this.keywordMode = keywordMode;
        this.keepFiles = keepFiles;
    }

    public CommandKind getKind() {
        return CommandKinds.UPDATE;
    }

    public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
        // Each flag is written only when set, and each option only when its value is non-null.
        if (pruneEmpty) {
            CvsProtocol.writeArgument("-d", writer);
        }

        if (useLocalFlag) {
            CvsProtocol.writeArgument("-C", writer);
        }

        if (resetSticky) {
            CvsProtocol.writeArgument("-A", writer);
        }

        if (ignoreDefaults) {
            CvsProtocol.writeArgument("-f", writer);
        }

        if (date != null) {
            CvsProtocol.writeOption("-D", date, writer);
        }

        if (revision != null) {
            CvsProtocol.writeOption("-r", revision, writer);
        }

        if (keywordMode != null) {
            CvsProtocol.writeOption("-k", keywordMode.toString(), writer);
        }

        // "--" ends the option list, so later arguments are not read as flags.
        CvsProtocol.writeArgument("--", writer);
        // Entries are sent through a filter that accepts all of them, before the directory line
        // and the path arguments.
        writeEntries(target, AcceptAllFilter.INSTANCE, context, writer);
        CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), writer);
        CvsProtocol.writeArguments(paths, writer);
    }

    protected void processEntry(RepositoryPath root, CvsEntry entry, RepositoryContext context, CvsWriter streamWriter) throws IOException {
        if (useLocalFlag) {
            if (!keepFiles) {
                writeBackupEntry(root, entry, context);
            }
        } else {
            super.processEntry(root, entry, context, streamWriter);
        }
    }
}
