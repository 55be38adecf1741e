package calmelio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Helper to change access modes to files.
 *
 */
public final class FilePermissions
{
    private static final LogChannel log = LogFactory.getChannel("sm.io.permissions");
    /**
     * Set through a system property; when true, every setter returns without changing anything,
     * while getPermissions still reads them.
     */
    private static final boolean disabled = Boolean.getBoolean("calmelio.permissions.disable");

    /**
     * Sets the file permissions
     *
     * @param file the file to change. Not null.
     * @param permissions the new permissions
     * @throws IOException if an I/O error occurred
     */
    public static void setPermissions(File file, final FilePermissions2 permissions)
            throws IOException
    {
        // we were asked not to do anything
        if (disabled)
            return;
        // we can do the real change
        final FilePermissions2 executeMode = (permissions != null) ? permissions : FilePermissions2.DEFAULT_OWNER_READ;
        // Windows gets only the owner's write flag through attrib, while slash-separator systems
        // get the full mode through chmod; any other system is left unchanged.
        if (SystemInfo.isWindows())
        {
            setWritableWithAttrib(file, executeMode.getOwnerWrite());
        }

        else if (SystemInfo.isSlashSeparator())
        {
            setUnixMode(file, executeMode.toCvsString());
        }
    }

    /**
     * Sets the file permissions
     *
     * @param file the file to change. Not null.
     * @param writable flag to enable write access or not
     * @throws IOException if an I/O error occurred
     */
    public static void setWritable(final File file, final boolean writable)
            throws IOException
    {
        // we were asked not to do anything
        if (disabled)
            return;
        // we can do the real change
        if (SystemInfo.isWindows())
        {
            setWritableWithAttrib(file, writable);
        }

        else if (SystemInfo.isSlashSeparator())
        {
            setUnixMode(file, writable ? "u+w" : "u-w");
        }
    }

    /**
     * Gets the file permissions
     *
     * @param file the file to check
     * @return the rights for the owner
     */
    public static FilePermissions2 getPermissions(final File file)
            throws IOException
    {
        // on Unix systems, the rights are parsed from the output of "ls -l"
        if (SystemInfo.isSlashSeparator())
        {
            // Parses the first ten characters of ls -l output as the mode string.
            final String[] command = {"ls", "-l", file.getAbsolutePath()};
            // log the request
            if (log.isEnabled())
                log.log("Executing '" + joinCommand(command) + "'");
            try
            {
                // start the process
                final Process child = Runtime.getRuntime().exec(command);
                final InputStream childOutput = child.getInputStream();
                final String rights;
                try
                {
                    // read the rights ...
                    // it should have been the first 10 printable ASCII characters in a row read
                    final Reader reader = new InputStreamReader(childOutput);
                    final char[] rightsString = new char[10];
                    for (int i = 0; i < rightsString.length; i++)
                    {
                        int read = reader.read();
                        // Any control character, non-ASCII character or early end of stream (-1)
                        // aborts parsing with an IOException.
                        if ((read < 0x20) || (read > 0x7F))
                            throw new IOException("Could not parse output of '" + joinCommand(command) + "'");
                        rightsString[i] = (char) read;
                    }
                    // ... then ignore anything else but EOF
                    while (reader.read() != -1);
                    rights = new String(rightsString);
                }
                finally
                {
                    childOutput.close();
                }
                // wait for termination
                try
                {
                    // The exit code is not checked; only the parsed text decides the result.
                    child.waitFor();
                }
                finally
                {
                    child.destroy();
                }
                return FilePermissions2.parseUnixMode(rights);
            }
            catch(final IOException ioError)
            {
                log.log("IOError executing '" + joinCommand(command) + "'", ioError);
                throw ioError;
            }
            catch(final InterruptedException intError)
            {
                // Interruption becomes an IOException; the interrupt status of the thread is not
                // restored.
                throw new IOException("Could not wait for command '" + joinCommand(command) + "'to be finished");
            }
        }
        // otherwise the permissions are derived from the write flag
        else
        {
            // Other systems report only the write flag, mapped to one of two fixed permission
            // values.
            return file.canWrite() ? FilePermissions2.DEFAULT_OWNER_READ : FilePermissions2.DEFAULT_OTHERS_READ;
        }
    }
    

    /**
     * Changes the file permissions at a windows drive
     */
    private static void setWritableWithAttrib(final File file, final boolean writable)
            throws IOException
    {
        // nothing to do
        if (writable == file.canWrite())
            return;
        // update permissions
        final String[] commandLine = {"attrib", writable ? "-r" : "+r", file.getAbsolutePath()};
        execute(commandLine);
    }

    /**
     * Changes the file permissions on a unix drive
     */
    private static void setUnixMode(final File file, final String octalMode)
            throws IOException
    {
        final String[] commandLine = {"chmod", octalMode, file.getAbsolutePath()};
        execute(commandLine);
    }

    /**
     * Executes a command and waits for it termination
     */
    private static void execute(final String[] commandLine)
            throws IOException
    {
        // log the request
        if (log.isEnabled())
            log.log("Executing '" + joinCommand(commandLine) + "'");
        // execute
        final Process child;
        try
        {
            child = Runtime.getRuntime().exec(commandLine);
        }
        catch(final IOException ioError)
        {
            log.log("IOError executing '" + joinCommand(commandLine) + "'", ioError);
            throw ioError;
        }
        // wait for termination
        try
        {
            // The exit status is ignored; a failing command reports no error.
            child.waitFor();
        }
        catch(final InterruptedException error)
        {
            throw new IOException("Could not wait for command '" + joinCommand(commandLine) + "'to be finished");
        }
        finally
        {
            child.destroy();
        }
    }

    /**
     * Joins a command array into a single line
     */
    private static String joinCommand(final String[] commandLine)
    {
        final StringBuffer result = new StringBuffer();
        for (int i = 0; i < commandLine.length; i++)
        {
            // Parts are joined with single spaces, for logging only; arguments containing spaces
            // are not quoted.
            if (result.length() > 0)
                result.append(' ');
            result.append(commandLine[i]);
        }
        return result.toString();
    }
}
