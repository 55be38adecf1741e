/*
 * Writes the argument list of an rtag request from a tag command and a repository path, and
 * reports its kind as RTAG.
 */
package calmelio;

import java.io.IOException;

class CommandArgumentBuilder implements CommandRunnable {
    final CvsPathRoot repository;
    final TagCommand command;

    CommandArgumentBuilder(TagCommand command, CvsPathRoot repository) {
        this.command = command;
        this.repository = repository;
    }

    public CommandKind getKind() {
        return CommandKinds.RTAG;
    }

    /**
     * Options come first, then the tag name, then the path. Example: a branch tag REL with
     * revision 1.4 and no date writes -b, -r 1.4, REL and the formatted path.
     */
    public void addArguments(CvsWriter writer, RepositoryContext context) throws IOException {
        if (TagCommand.isBranchTag(command))
            CvsProtocol.writeArgument("-b", writer);
        if (TagCommand.getRevision(command) != null)
            CvsProtocol.writeOption("-r", TagCommand.getRevision(command), writer);
        if (TagCommand.getDate(command) != null)
            CvsProtocol.writeOption("-D", TagCommand.getDate(command), writer);
        CvsProtocol.writeArgument(TagCommand.getTagName(command), writer);
        CvsProtocol.writeArgument(PathFormatter.format(repository, false), writer);
    }
}
