/*
 * Writes the arguments of an rtag command for an untag operation, in a fixed order. First comes
 * "-d", then "-B" when the untag command is branch-only, then the tag, then the path. For example,
 * branch-only tag T on path p gives -d -B T p.
 */
package calmelio;

import java.io.IOException;

class OptionArgumentsBuilder implements CommandRunnable {
    final CvsPathRoot tag;
    final UntagCommand this0;

    OptionArgumentsBuilder(UntagCommand this$0, CvsPathRoot tag) {
        this0 = this$0;
        this.tag = tag;
    }

    public CommandKind getKind() {
        return CommandKinds.RTAG;
    }

    public void addArguments(CvsWriter writer, RepositoryContext connection)
			throws IOException
	{
		CvsProtocol.writeArgument("-d", writer);
        if (UntagCommand.isBranchOnly(this0))
            CvsProtocol.writeArgument("-B", writer);
        CvsProtocol.writeArgument(UntagCommand.getTag(this0), writer);
        CvsProtocol.writeArgument(
                PathFormatter.format(tag, false), writer);
    }
}
