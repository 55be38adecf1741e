package calmelio;

import java.io.IOException;

class CvsCommandArgs implements CommandRunnable {
    final String target;
    final CheckoutCommand command;
    
    CvsCommandArgs(CheckoutCommand command, String target) {
        this.command = command;
        this.target = target;
    }
    

    public OutputHandler getOutputHandler() {
        return OutputHandlers.DEFAULT;
    }

    public void writeArguments(CvsWriter cvsWriter, RepositoryContext context)
            throws IOException {
        // Order: -d root, then -r tag if one is set, then "--", then the target and the repository
        // path.
        CvsProtocol.writeArgument("-d", cvsWriter);
        CvsProtocol.writeArgument(
                PathFormatter.format(CheckoutCommand.getRoot(command).getPath(), true),
                cvsWriter);
        if (CheckoutCommand.getTag(command) != null) {
            CvsProtocol.writeArgument("-r", CheckoutCommand.getTag(command), cvsWriter);
        }

        // Ends option parsing, so a target or path starting with "-" is not read as an option.
        CvsProtocol.writeArgument("--", cvsWriter);

        CvsProtocol.writeArgument(target, cvsWriter);
        CvsProtocol.writeArgument(context.getRepositoryPath(), cvsWriter);
    }
}
