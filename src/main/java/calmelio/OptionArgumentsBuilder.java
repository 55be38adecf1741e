package calmelio;

import java.io.IOException;

class OptionArgumentsBuilder implements CommandRunnable {
    final CvsPathRoot tag;
    final UntagCommand this0;

    OptionArgumentsBuilder(UntagCommand this$0, CvsPathRoot tag) {
        this0 = this$0;
        this.tag = tag;
    }

    public RequestName getRequest() {
        return RequestNames.RTAG;
    }

    /**
     * Writes "-d", then "-B" only for branch-only untagging, then the tag name and the path. The
     * options must come before the tag name.
     */
    public void appendArguments(CvsWriter writer, RepositoryContext connection)
			throws IOException
	{
		CvsProtocol.add("-d", writer);
        if (UntagCommand.isBranchOnly(this0))
            CvsProtocol.add("-B", writer);
        CvsProtocol.add(UntagCommand.getTag(this0), writer);
        CvsProtocol.add(
                PathFormatter.format(tag, false), writer);
    }
}
