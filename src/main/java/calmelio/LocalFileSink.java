package calmelio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * A file writer that writes files to the local file system.
 */
public final class LocalFileSink
        implements FileSink {
    private static final Logger log = LogFactory.getLogger("javacvs.filewriter");

    private final FileConverter mover;
    private final PathResolver locator;
    private final File tempDir;
    private final WorkingDir workDir;

    /**
     * Constructs a LocalFileSink.
     * @param mover the object to relocate files if neccessary
     * @param locator the object to build file paths for remote paths
     * @param workingDir the working directory to use
     * @param tempDir the directory to build temporary files in
     */
    public LocalFileSink(FileConverter mover, PathResolver locator,
            WorkingDir workingDir, File tempDir) {
        ArgChecks.checkNotNull(mover);
        ArgChecks.checkNotNull(locator);
        ArgChecks.checkNotNull(workingDir);

        this.mover = mover;
        this.locator = locator;
        this.workDir = workingDir;
        // The temp directory is not checked and may be null, in which case the system default temp
        // directory is used by createTempFile.
        this.tempDir = tempDir;
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#writeTemplate
     */
    public void writeTemplate(RepositoryPath filePath, int length,
            InputStream data, FileProgress progress) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Write template file " + filePath);
            log.debug(" Length " + length);
            log.debug(" Date   " + null);
        }
        File localFile = locator.resolve(filePath);

        // A zero-length template means the local file is removed, not written as an empty file.
        if (length == 0) {
            deleteIfExists(localFile);
        } else {
            // Unlike text files, templates go to the path from the locator, not the working
            // directory.
            writeReceived(localFile, length, data, null, progress);
        }
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#writeText
     */
    public void writeText(RepositoryPath filePath, int length,
            InputStream data, Date fileDate, FileProgress progress)
            throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Write text file " + filePath);
            log.debug(" Length " + length);
            log.debug(" Date   " + fileDate);
        }
        writeReceived(workDir.toFile(filePath), length, data, fileDate, progress);
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#writeBinary
     */
    public void writeBinary(RepositoryPath filePath, int length,
            InputStream data, Date fileDate) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Write binary file " + filePath);
            log.debug(" Length " + length);
            log.debug(" Date   " + fileDate);
        }
        // The parent is created before the old file is deleted; the binary is then written in
        // place, without a temp file.
        File targetFile = workDir.toFile(filePath);
        File targetDir = targetFile.getParentFile();
        targetDir.mkdirs();
        deleteIfExists(targetFile);
        copyStream(targetFile, length, data);
        applyDate(fileDate, targetFile);
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#delete
     */
    public void delete(RepositoryPath filePath) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Remove file " + filePath);
        }
        File file = workDir.toFile(filePath);
        deleteIfExists(file);
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#copyFile
     */
    public void copyFile(RepositoryPath oldPath, String newName) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Rename file " + oldPath);
            log.debug(" New name " + newName);
        }
        File fromFile = workDir.toFile(oldPath);
        if (!fromFile.exists()) {
            return;
        }
        // Read-only files, such as files that are not being edited, are made writable before the
        // rename.
        if (!fromFile.canWrite()) {
            FilePermissions.setWritable(fromFile, true);
        }
        File toFile = new File(fromFile.getParentFile(), newName);
        // An existing target is removed first because renameTo may fail when the target exists.
        deleteIfExists(toFile);
        if (!fromFile.renameTo(toFile)) {
            throw new IOException("File " + fromFile.getAbsolutePath() +
                    " could not be renamed to " + newName);
        }
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#setPermissions
     */
    public void setPermissions(RepositoryPath filePath, FilePermissions2 permissions) throws IOException {
        if (log.isDebugEnabled()) {
            log.debug("Change file permissions for " + filePath);
            log.debug(" to " + (permissions != null ? permissions.toCvsString() : "-"));
        }
        FilePermissions.setPermissions(workDir.toFile(filePath), permissions);
    }

    /* (non-Javadoc)
     * @see calmelio.FileSink#lastModified
     */
    public long lastModified(RepositoryPath filePath) {
        return workDir.toFile(filePath).lastModified();
    }

    /**
     * Deletes a file if it exists.
     *
     * @param file the file to delete
     * @throws IOException if the file cannot be deleted
     */
    private static void deleteIfExists(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        // Read-only files are made writable first so that delete can succeed.
        if (!file.canWrite()) {
            FilePermissions.setWritable(file, true);
        }
        if (!file.delete()) {
            throw new IOException("Could not delete file " +
                    file.getAbsolutePath());
        }
    }

    /**
     * Copies a stream to the specified file.
     *
     * @param file the file to copy to
     * @param length the number of bytes in the stream
     * @param data the stream to copy
     * @throws IOException if copying the stream fails
     */
    private static void copyStream(File file, int length, InputStream data)
            throws IOException {
        // A zero length creates an empty file without reading the stream.
        if (length == 0) {
            file.createNewFile();
            return;
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[128 * 1024];
            int toRead = length;
            while (toRead > 0) {
                // Reads at most the announced length, so bytes after it stay in the shared stream
                // for the next message. An end of stream before the announced length is an error.
                int thisRead = data.read(buf, 0, Math.min(toRead, buf.length));
                if (thisRead < 0) {
                    throw new IOException("Stream ended " + toRead + " bytes before the announced length of " +
                            length + " bytes for " + file.getAbsolutePath());
                }
                toRead -= thisRead;
                out.write(buf, 0, thisRead);
            }
        } finally {
            // Close failures are swallowed, so a failed flush on close goes unreported.
            try {
                out.close();
            } catch (IOException ex) {
                // ignored
            }
        }
    }

    /**
     * Sets the last modified stamp of an updated file.
     *
     * @param fileDate the date to set
     * @param file the affected file
     */
    private void applyDate(Date fileDate, File file) {
        if (fileDate != null) {
            file.setLastModified(fileDate.getTime());
        }
    }

    /**
     * Writes an incoming file.
     *
     * @param targetFile the destination file
     * @param length the number of bytes in the stream
     * @param data a stream containing the data to write
     * @param fileDate the date to apply to the file
     * @throws IOException on I/O error
     */
    private void writeReceived(File targetFile, int length, InputStream data,
            Date fileDate, FileProgress progress) throws IOException {
        // An existing file is deleted, and a missing one is created together with its parent
        // directories, so the move always gets an existing parent.
        if (targetFile.exists()) {
            deleteIfExists(targetFile);
        } else {
            targetFile.getParentFile().mkdirs();
            targetFile.createNewFile();
        }
        // The data is received into a temporary file first, so the target is only replaced after
        // the whole stream was read.
        File tempFile = File.createTempFile("receiving", null, tempDir);
        try {
            copyStream(tempFile, length, data);
            mover.convert(tempFile, targetFile, progress);
            applyDate(fileDate, targetFile);
        } finally {
            // Runs even after a successful move, in case the mover copied the file instead of
            // renaming it.
            tempFile.delete();
        }
    }
}
