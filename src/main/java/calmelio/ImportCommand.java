package calmelio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Describes a CVS import: vendor tag, release tag and repository path are required, while message,
 * vendor branch, file dates, ignore filter and keyword modes are optional.
 */
public final class ImportCommand
        extends CvsOperation {
    /**
     * The vendor tag being imported.
     */
    private String vendorTag;

    /**
     * The release tag being imported.
     */
    private String releaseTag;

    /**
     * The message to submit along with the import command.
     */
    private String message;

    /**
     * The repository location where the files will be imported to.
     */
    private String repository;

    /**
     * The branch to place the vendor files on (if different than "1.1.1").
     */
    private String vendorBranch;

    /**
     * Whether file timestamps should be uploaded.
     */
    private boolean useFileDates;

    /**
     * The file filter used for ignoring files and folders.
     */
    private IgnoreList ignoreFilter;

    /**
     * The default keyword mode to use.
     */
    private KeywordMode2 defaultKeywordMode;

    /**
     * Map with file-specific keyword mode rules.
     */
    private final Map keywordRules = new HashMap();

    /**
     * Executes the command.
     *
     * @throws CvsException on exception
     * @see CvsOperation#execute
     */
    public boolean execute(CommandRunner runner, ExecutionContext context, CommandArguments arguments, RepositoryContext repositoryContext, ListenerTarget target) throws CvsException {
        // The three arguments of the import command line must be set before running; the setters
        // trim blank input to null, so an all-blank tag also fails here.
        ArgChecks.checkNotNull(vendorTag);
        ArgChecks.checkNotNull(repository);
        ArgChecks.checkNotNull(releaseTag);

        // The request receives this command itself and reads its settings back through the static
        // peek and write helpers at the bottom of this class.
        return runner.run(new ImportRequest(this), ImportOptions.defaults(), repositoryContext, getOptions());
    }

    /**
     * Returns the equivalent CVS command line.
     *
     * @return the equivalent CVS command line
     */
    public String getCommandLine() {
        // Builds a readable equivalent such as import -m "msg" -kb vtag rtag module; the keyword
        // rule order follows HashMap iteration and is not stable.
        StringBuffer buffer = new StringBuffer("import ");
        buffer.append(buildOptions());
        buffer.append(' ');
        buffer.append(vendorTag);
        buffer.append(' ');
        buffer.append(releaseTag);
        buffer.append(' ');
        buffer.append(repository);
        return buffer.toString();
    }

    /**
     * Sets the default keyword mode to use while importing.
     *
     * @param keywordMode the default keyword mode
     */
    public void setDefaultKeywordMode(KeywordMode2 keywordMode) {
        defaultKeywordMode = keywordMode;
    }

    /**
     * Sets the "repository" parameter needed for the import command.
     * This is the location of the new files in the repository.
     *
     * @param repository the import location
     */
    public void setRepository(String repository) {
        // Blank or whitespace-only input becomes null, so execute rejects it.
        this.repository = StringUtils.trimToNull(repository);
    }

    /**
     * Sets the "message" parameter needed for the import command.
     *
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the "vendor tag" parameter needed for the import command.
     *
     * @param vendorTag the vendor tag to set
     */
    public void setVendorTag(String vendorTag) {
        this.vendorTag = StringUtils.trimToNull(vendorTag);
    }

    /**
     * Sets the "vendor branch" parameter needed for the import command.
     *
     * @param branch the vendor branch to set
     */
    public void setVendorBranch(String branch) {
        // A null branch means the default 1.1.1 is used and no -b option is written.
        this.vendorBranch = StringUtils.trimToNull(branch);
    }

    /**
     * Sets the "release tag" parameter needed for the import command.
     *
     * @param releaseTag the release tag to set
     */
    public void setReleaseTag(String releaseTag) {
        this.releaseTag = StringUtils.trimToNull(releaseTag);
    }

    /**
     * Sets whether file dates should be used.
     *
     * @param useFileDates if <code>true</code>, file dates are used for the operation
     */
    public void setUseFileDates(boolean useFileDates) {
        this.useFileDates = useFileDates;
    }

    /**
     * Sets the filter that contains the files that must be ignored.
     *
     * @param filter the files to be ignored
     */
    public void setIgnoreFilter(IgnoreList filter) {
        ignoreFilter = filter;
    }

    /**
     * Adds a new keyword rule to the command.
     *
     * @param fileName the name of the file to apply the rule for
     * @param keywordMode the keyword mode to use for that file
     */
    public void addKeywordRule(String fileName, KeywordMode2 keywordMode) {
        // The mode must not be null, because buildOptions and writeOptions call toString on it.
        ArgChecks.checkNotNull(keywordMode);
        // A second rule for an equal pattern replaces the first one.
        keywordRules.put(new ExtensionMatcher(fileName), keywordMode);
    }

    /**
     * Returns the vendor branch to use.
     * 
     * @return the vendor branch (or the default branch if none was defined)
     */
    private String getBranchOrDefault() {
        if (vendorBranch == null) {
            return "1.1.1";
        } else {
            return vendorBranch;
        }
    }

    /**
     * Builds the options of the command.
     *
     * @return the import options
     */
    private String buildOptions() {
        StringBuffer buffer = new StringBuffer();
        if (useFileDates) {
            buffer.append("-d ");
        }
        buffer.append("-m \"");
        // The message is always sent quoted; an unset message goes through trimOrDefault instead
        // of appearing as the text null.
        buffer.append(StringUtils.trimOrDefault(message));
        buffer.append("\" ");

        if (defaultKeywordMode != null) {
            buffer.append("-k");
            buffer.append(defaultKeywordMode.toString());
            buffer.append(" ");
        }

        if (vendorBranch != null) {
            buffer.append("-b ");
            buffer.append(vendorBranch);
            buffer.append(" ");
        }

        // Each rule becomes -W followed by pattern -k 'mode', the same text that
        // appendKeywordOption writes to the server.
        if (keywordRules.size() > 0) {
            Set keys = keywordRules.keySet();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                ExtensionMatcher pattern = (ExtensionMatcher)it.next();
                KeywordMode2 keywordMode = (KeywordMode2)keywordRules.get(pattern);
                buffer.append("-W ");
                appendKeywordOption(pattern.toString(), keywordMode, buffer);
                buffer.append(" ");
            }
        }
        return buffer.toString();
    }

    /**
     * Writes all command options to the specified writer.
     *
     * @param writer the writer to write to
     * @param keywordRules the keyword rules to write
     * @throws IOException on i/o error
     */
    private void writeOptions(CvsWriter writer, Map keywordRules) throws IOException {
        // An ignore list of "!" is always sent first.
        CvsProtocol.writeArgument("-I !", writer);

        // The default mode is sent as a rule for the pattern "*". Rules written after it come
        // later in the option list.
        if (defaultKeywordMode != null) {
            CvsProtocol.writeArgument("-W", writer);
            String option = formatKeywordOption("*", defaultKeywordMode);
            CvsProtocol.writeArgument(option, writer);
        }

        for (Iterator it = keywordRules.keySet().iterator(); it.hasNext();) {
            ExtensionMatcher pattern = (ExtensionMatcher)it.next();
            KeywordMode2 keywordMode = (KeywordMode2)keywordRules.get(pattern);
            String option = formatKeywordOption(pattern.toString(), keywordMode);
            CvsProtocol.writeArgument("-W", writer);
            CvsProtocol.writeArgument(option, writer);
        }
    }

    /**
     * Returns a string for -W keyword option.
     *
     * @param pattern the pattern for the option
     * @param keywordMode the keyword mode to use
     * @return the formatted string
     */
    private String formatKeywordOption(String pattern, KeywordMode2 keywordMode) {
        StringBuffer buffer = new StringBuffer(30);
        appendKeywordOption(pattern, keywordMode, buffer);
        return buffer.toString();
    }

    /**
     * Appends a formatted keyword option to the specified buffer.
     *
     * @param pattern the pattern for the option
     * @param keywordMode the keyword mode to use
     * @param buffer the buffer to append to
     */
    private void appendKeywordOption(String pattern, KeywordMode2 keywordMode,
            StringBuffer buffer) {
        // For example, a pattern of *.gif with a binary mode gives the text *.gif -k 'b', assuming
        // the mode prints as b.
        buffer.append(pattern);
        buffer.append(" -k '");
        buffer.append(keywordMode.toString());
        buffer.append("'");
    }

    /**
     * Imports files from the specified local directory to the destination
     * in the repository.
     * 
     * @param importDir the local directory where the files to import are located
     * @param writer the writer to use for sending data
     * @param ctx the context for the command
     * @throws IOException on I/O error 
     */
    private void importDirectory(File importDir, CvsWriter writer,
            RepositoryContext ctx) throws IOException {
        WorkingDir workingDir = ctx.getWorkingDir();
        FileInfoProvider fileInfo = ctx.getEntries();
        String relativePath =
            PathFormatter.format(workingDir.getRoot(importDir), true);
        String destDirectory = getRepositoryPath(ctx);
        // The import root itself formats as "."; it maps to the repository path with no suffix.
        if (!relativePath.equals(".")) {
            destDirectory += '/' + relativePath;
        }
        writer.writeDirectory(new DirectoryProblem(relativePath, destDirectory));

        /*
         * Step 1: loop through all 'real' files, and send their entries
         *         to the server
         */
        Collection files = FileUtils.listFiles(importDir);
        // Subdirectories are collected and recursed only after every file entry of this directory
        // is written, so each directory's entries stay grouped under its own directory line.
        List dirs = new ArrayList();
        for (Iterator it = files.iterator(); it.hasNext(); ) {
            File file = (File)it.next();
            if (file.isDirectory()) {
                CvsPathRoot dirRoot = workingDir.getRoot(file);
                // An excluded directory is skipped together with its whole subtree.
                if (ignoreFilter.excludes(dirRoot)) { 
                    continue;
                }
                dirs.add(file);
            } else {
                RepositoryPath filePath = workingDir.getRepositoryPath(file);
                if (ignoreFilter.excludes(filePath)) {
                    continue;
                }
                KeywordMode2 keywordMode = findKeywordMode(file.getName());
                FilePermissions2 permissions = fileInfo.getPermissions(filePath);
                // Identity comparison is used here. A mode is written only when a rule overrides
                // the default, including when the default is null.
                if (keywordMode != defaultKeywordMode) {
                    CvsProtocol.writeKeywordMode(keywordMode, writer);
                }
                if (useFileDates) {
                    long timestamp = fileInfo.getLastModified(filePath);
                    CvsProtocol.writeDate(new Date(timestamp), writer);
                }
                // Only the binary mode (BLANK) marks the entry as binary, so a file with a null default
                // mode is sent as text.
                CvsProtocol.writeEntry(filePath, 
                        keywordMode == KeywordMode2.BLANK, permissions, writer);
            }
        }

        /*
         * Step 2: loop all subdirectories and process them 
         */
        for (Iterator it = dirs.iterator(); it.hasNext(); ) {
            File dir = (File)it.next();
            importDirectory(dir, writer, ctx);
        }
    }

    /**
     * Returns the full destination repository path.
     *
     * @param ctx the context for the command
     * @return the full repository path
     */
    private String getRepositoryPath(RepositoryContext ctx) {
        // The result is the repository root path, a slash and the module path, for example /cvs
        // plus /proj gives /cvs/proj.
        return ctx.getRepositoryRoot() + '/' + repository;
    }

    /**
     * Finds the correct keyword mode to use for the specified file.
     *
     * @param name the name of the file
     * @return the keyword mode to use
     */
    private KeywordMode2 findKeywordMode(String name) {
        // The first matching pattern wins, and the HashMap order decides which one that is when
        // several patterns match.
        for (Iterator it = keywordRules.keySet().iterator(); it.hasNext(); ) {
            ExtensionMatcher filePattern = (ExtensionMatcher)it.next();
            if (filePattern.matches(name)) {
                return (KeywordMode2)keywordRules.get(filePattern);
            }
        }
        return defaultKeywordMode;
    }

    /**
     * Returns the vendor branch of the specified command.
     * 
     * @param command the command
     * @return the vendor branch (or the default branch)
     */
    static String peekVendorBranch(ImportCommand command) {
        return command.getBranchOrDefault();
    }

    /**
     * Returns the commit message of the specified command.
     * 
     * @param command the command
     * @return the commit message
     */
    static String peekMessage(ImportCommand command) {
        return command.message;
    }

    /**
     * Returns the keyword rules of the specified command.
     * 
     * @param command the command
     * @return the keyword rules
     */
    static Map peekKeywordRules(ImportCommand command) {
        // Returns the live map, not a copy, so changes made by the caller change this command.
        return command.keywordRules;
    }

    /**
     * Writes the keyword options of the specified command.
     * 
     * @param command the command
     * @param writer the writer to write to
     * @param rules the keyword rules to write
     * @throws IOException in case of failure 
     */
    static void writeKeywordsFor(ImportCommand command, CvsWriter writer, Map rules) throws IOException {
        command.writeOptions(writer, rules);
    }

    /**
     * Returns whether the files' modification times are sent as their check-in times.
     * 
     * @param command the command
     * @return <code>true</code> for <code>import -d</code>
     */
    static boolean peekUseFileDates(ImportCommand command) {
        return command.useFileDates;
    }

    /**
     * Returns the vendor tag of the specified command.
     * 
     * @param command the command
     * @return the vendor tag
     */
    static String peekVendorTag(ImportCommand command) {
        return command.vendorTag;
    }

    /**
     * Returns the release tag of the specified command.
     * 
     * @param command the command
     * @return the release tag
     */
    static String peekReleaseTag(ImportCommand command) {
        return command.releaseTag;
    }

    /**
     * Returns the repository of the specified command.
     * 
     * @param command the command
     * @return the repository
     */
    static String peekRepository(ImportCommand command) {
        return command.repository;
    }

    /**
     * Imports a local directory with the specified command.
     * 
     * @param command the command
     * @param importDir the local directory where the files to import are located
     * @param writer the writer to use for sending data
     * @param ctx the context for the command
     * @throws IOException on I/O error 
     */
    static void importDirectoryOf(ImportCommand command, File importDir, CvsWriter writer, RepositoryContext ctx) throws IOException {
        command.importDirectory(importDir, writer, ctx);
    }

    /**
     * Returns the full repository path of the specified command.
     * 
     * @param command the command 
     * @param ctx the context for the command
     * @return the full repository path
     */
    static String repositoryPathOf(ImportCommand command, RepositoryContext ctx) {
        return command.getRepositoryPath(ctx);
    }
}
