/*
 * Writes a command's arguments. The set options come first, always in the order -d, -b, -c, -F,
 * -B. Then follow "--", the tag, the files' entries (all accepted), the default directory and the
 * file names.
 */
package calmelio;

import java.io.IOException;
import java.util.Collection;

final class MultiFlagArguments extends CommandBase implements CommandRunnable {
	private final ListenerKey command;

	private final Collection files;
	private final boolean pruneDirs;
	private final boolean useBinary;
	private final boolean checkOnly;
	private final boolean forceFlag;
	private final boolean binaryFiles;
	private final String tag;

	public MultiFlagArguments(ListenerKey command, Collection files, boolean pruneDirs, boolean useBinary,
			boolean checkOnly, boolean forceFlag, boolean binaryFiles, String tag) {
		this.command = command;
		this.files = files;
		this.pruneDirs = pruneDirs;
		this.useBinary = useBinary;
		this.checkOnly = checkOnly;
		this.forceFlag = forceFlag;
		this.binaryFiles = binaryFiles;
		this.tag = tag;
	}

	public CommandKind getKind() {
		return CommandKinds.MULTI_FLAG;
	}

	public void addArguments(CvsWriter out, RepositoryContext context) throws IOException {
		// For example, with only pruneDirs and forceFlag set and tag "T", the output starts "-d",
		// "-F", "--", "T".
		if (this.pruneDirs) {
			CvsProtocol.writeArgument("-d", out);
		}
		if (this.useBinary) {
			CvsProtocol.writeArgument("-b", out);
		}
		if (this.checkOnly) {
			CvsProtocol.writeArgument("-c", out);
		}
		if (this.forceFlag) {
			CvsProtocol.writeArgument("-F", out);
		}
		if (this.binaryFiles) {
			CvsProtocol.writeArgument("-B", out);
		}
		// The end-of-options marker keeps a tag beginning with "-" from being read as an option.
		CvsProtocol.writeArgument("--", out);
		CvsProtocol.writeArgument(this.tag, out);
		writeEntries(this.command, AcceptAllFilter.INSTANCE, context, out);
		CvsProtocol.writeDirectory(CvsPathRoot.DEFAULT, context.getRepository(), out);
		CvsProtocol.writeArguments(this.files, out);
	}
}
