package calmelio;

/**
 * Maps the repository file of an "RCS file:" line to the path of the file.
 */
final class LogParser {
	private static final String RCS_SUFFIX = ",v";
	private static final String ATTIC = "Attic";

	/**
	 * @param root the directory being logged (from the "Logging dir" message)
	 * @param rcsFile the RCS file, e.g. "/repo/dir/Attic/name.txt,v"
	 * @return the path of the file in <code>root</code>
	 * @throws RlogParseException if the name is not an RCS file of <code>root</code>
	 */
	public RepositoryPath parse(CvsPathRoot root, String rcsFile) throws RlogParseException {
		if (!rcsFile.endsWith(RCS_SUFFIX)) {
			throw new RlogParseException("Not an RCS file: " + rcsFile);
		}
		// For example, "/repo/dir/Attic/name.txt,v" gives the path "/repo/dir/Attic/name.txt", the
		// name "name.txt" and the directory "/repo/dir/Attic".
		String path = rcsFile.substring(0, rcsFile.length() - RCS_SUFFIX.length());
		int slash = path.lastIndexOf('/');
		String name = path.substring(slash + 1);
		String directory = slash < 0 ? "" : path.substring(0, slash);
		// The Attic part is stripped: "/repo/dir/Attic" becomes "/repo/dir", and a bare "Attic"
		// becomes "".
		if (directory.equals(ATTIC) || directory.endsWith("/" + ATTIC)) {
			directory = directory.substring(0, directory.length() - ATTIC.length());
			if (directory.endsWith("/")) {
				directory = directory.substring(0, directory.length() - 1);
			}
		}
		// A file ending in "/,v" leaves an empty name.
		if (name.length() == 0) {
			throw new RlogParseException("No file name in " + rcsFile);
		}
		String rootPath = root.getPath();
		// An empty root path accepts any directory. Otherwise the directory must equal the root
		// path or end with "/" plus it.
		if (rootPath.length() > 0 && !directory.equals(rootPath) && !directory.endsWith("/" + rootPath)) {
			throw new RlogParseException(rcsFile + " is not in " + rootPath);
		}
		return RepositoryPath.fromLocationAndName(root, name);
	}
}
