package calmelio;

import java.io.IOException;
import java.util.List;

class EntryWriter
    implements CommandRunnable
{
    final List items;
    final CvsPathRoot node;
    final UpdateCommand owner;


    EntryWriter(UpdateCommand owner, List items, CvsPathRoot node)
    {
        this.owner = owner;
        this.items = items;
        this.node = node;
    }


    public RequestKind getKind()
    {
        return RequestKinds.UPDATE;
    }


    public void write(CvsWriter cvsWriter, RepositoryContext info)
        throws IOException
    {
        // The "--" goes first, so the names written later are not read as options.
        RequestUtil.writeArgument("--", cvsWriter);
        UpdateCommand.processEntries(owner, items, node, cvsWriter, info);

        // Entries go before the directory and file arguments.
        RequestUtil.writeDirectory(info.getLocalDirectory(), info.getRepository(), cvsWriter);
        RequestUtil.writeArguments(items, cvsWriter);
    }
}
