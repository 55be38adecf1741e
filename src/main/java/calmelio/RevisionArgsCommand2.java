package calmelio;

import java.io.IOException;
import java.util.Collection;

/**
 * A command that passes the sticky tag with <code>-u</code>, followed by the given files.
 */
final class RevisionArgsCommand2 extends CommandBase implements CommandRunnable {

    private final ListenerKey logger;
    private final Collection files;


    /**
     * Creates a new instance.
     *
     * @param logger2  the tree whose entries are written as arguments
     * @param files2   the files passed as arguments
     */
    public RevisionArgsCommand2(final ListenerKey logger2, final Collection files2) {
        this.logger = logger2;
        this.files = files2;
    }


    /**
     * {@inheritDoc}
     */
    public CommandKind getKind() {
        return CommandKinds.QUERY;
    }


    /**
     * {@inheritDoc}
     */
    public void addArguments(final CvsWriter writer, final RepositoryContext ctxt) throws IOException {
        CvsProtocol.writeArgument(new StringBuffer().append("-u").append(revisionTag(ctxt)).toString(), writer);
        CvsProtocol.writeArgument("--", writer);
        this.writeEntries(this.logger, AcceptAllFilter.INSTANCE, ctxt, writer);
        CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, ctxt.getRepository(), writer);

        CvsProtocol.writeArguments(this.files, writer);
    }

    /**
     * Only a sticky tag starting with "T" yields a tag; for "Tfoo" it gives "foo". A missing or
     * other tag gives "", so "-u" is sent with no value.
     */
    private static String revisionTag(final RepositoryContext ctxt) {
        final String rootTag = ctxt.getStickyTags().getStickyTag(CvsPathRoot.DEFAULT);
        if (rootTag == null || !rootTag.startsWith("T")) {
            return "";
        }
        return rootTag.substring(1);
    }

}
