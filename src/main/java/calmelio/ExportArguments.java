/*
 * Writes the argument list of a CVS command: optional -D date and -r revision options, a --
 * separator, the entries chosen by the settings, the repository directory and the target path.
 * getKind reports the ANNOTATE kind.
 */
package calmelio;

import java.io.IOException;

final class ExportArguments extends CommandBase implements CommandRunnable {
  private final ListenerKey settings;
  private final String dateSpec;
  private final String revisionSpec;
  private final RepositoryPath target;

  public ExportArguments( final ListenerKey settings, final String dateSpec, final String revisionSpec, final RepositoryPath target ) {
    this.settings = settings;
    this.dateSpec = dateSpec;
    this.revisionSpec = revisionSpec;
    this.target = target;
  }

  public CommandKind getKind() {
    return CommandKinds.ANNOTATE;
  }

  public void addArguments( final CvsWriter writer, final RepositoryContext context ) throws IOException {
    // The two options are independent, and either one may be written alone; when both are null,
    // only the separator and the path arguments follow.
    if ( dateSpec != null ) {
      CvsProtocol.writeOption( "-D", dateSpec, writer );
    }

    if ( revisionSpec != null ) {
      CvsProtocol.writeOption( "-r", revisionSpec, writer );
    }

    // The -- marks the end of the options, so the path arguments written after it are not read as
    // options.
    CvsProtocol.writeArgument( "--", writer );
    writeEntries( settings, AcceptAllFilter.INSTANCE, context, writer );
    CvsProtocol.writeDirectory( CvsPathRoot.DEFAULT, context.getRepository(), writer );
    // The target is formatted by PathFormatter with the flag true and sent as the last argument.
    CvsProtocol.writeArgument( PathFormatter.format( target, true ), writer );
  }
}
