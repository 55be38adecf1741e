/*
 * Writes an update command's arguments in a fixed order: the entries through
 * UpdateCommand.processEntries, an end-of-options marker, the default directory with the
 * repository path, and last the item names.
 */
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


    /**
     * Reports the update kind no matter which items are held.
     */
    public CommandKind getKind()
    {
        return CommandKinds.UPDATE;
    }


    public void addArguments(CvsWriter cvsWriter, RepositoryContext info)
        throws IOException
    {
        UpdateCommand.processEntries(owner, items, node, cvsWriter, info);
        // The "--" ends the options, so the names written later are not read as options.
        CvsProtocol.writeArgument("--", cvsWriter);

        CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, info.getRepository(), cvsWriter);
        CvsProtocol.writeArguments(items, cvsWriter);
    }
}
