package calmelio;

import java.io.IOException;

class CvsCommandArgs implements CommandRunnable {
    final String target;
    final CheckoutCommand3 command;
    
    CvsCommandArgs(CheckoutCommand3 command, String target) {
        this.command = command;
        this.target = target;
    }
    

    public CommandKind getKind() {
        return CommandKinds.CHECKOUT;
    }

    public void addArguments(CvsWriter cvsWriter, RepositoryContext context)
            throws IOException {
        // Order: -d root, then -r tag if one is set, then "--", then the module path.
        CvsProtocol.writeArgument("-d", cvsWriter);
        CvsProtocol.writeArgument(
                PathFormatter.format(CheckoutCommand3.getPath(command), true),
                cvsWriter);
        if (CheckoutCommand3.getTag(command) != null) {
            CvsProtocol.writeOption("-r", CheckoutCommand3.getTag(command), cvsWriter);
        }

        // Ends option parsing, so a target or path starting with "-" is not read as an option.
        CvsProtocol.writeArgument("--", cvsWriter);

        // The target already holds the repository path of the working copy (CheckoutCommand3
        // formats it against the context); sending that path again would check it out as a second
        // module, the whole repository when it is empty.
        CvsProtocol.writeArgument(target, cvsWriter);
    }
}
