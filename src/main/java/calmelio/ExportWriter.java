/*
 * A CVS export command with a fixed kind. When it writes its arguments, it emits an option
 * terminator, the entries for its listener key, the repository directory and finally the
 * configured module names.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

final class ExportWriter
    extends CommandBase
    implements CommandRunnable
{
    private final ListenerKey                    key;
    private final Collection cfg_modules;
    
    public ExportWriter(
        ListenerKey                    key,
        Collection cfg_modules)
    {
        this.key         = key;
        this.cfg_modules = cfg_modules;
    }
    
    public CommandKind getKind()
    {
        return CommandKinds.EXPORT;
    }
    
    public void addArguments(CvsWriter       out,
                                    RepositoryContext context)
        throws IOException
    {
        // Writing "--" first follows the usual command-line convention, so module names that start
        // with a dash are not read as options.
        CvsProtocol.writeArgument("--", out);
        
        // The accept-all filter lets every entry under the key be written.
        writeEntries(key,
                                        AcceptAllFilter.INSTANCE,
                                        context,
                                        out);
        CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), out);
        
        // The module names go last, after the directory line.
        CvsProtocol.writeArguments(cfg_modules, out);
    }
}
