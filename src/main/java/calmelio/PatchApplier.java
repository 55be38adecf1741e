package calmelio;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies patch chunks to files.
 */
public final class PatchApplier {

    private static final Logger LOG = LogFactory.getLogger("sc.patch");

    /**
     * The reader factory.
     */
    private final ReaderProvider readerProvider;

    /**
     * The writer factory.
     */
    private final OutputEncoderFactory writerProvider;

    /**
     * The options.
     */
    private final PatchOptions patchOptions;

    /**
     * The last modified date.
     */
    private Long lastModified;

    /**
     * Checks if the patch chunks represent an insertion only.
     *
     * @param chunks Patch chunks.
     * @return Whether the patch chunks represent an insertion only.
     */
    public static boolean isInsertionOnly(final List chunks) {

        // Only a single chunk can describe a whole new file; several chunks imply existing content
        // between them.
        if (chunks.size() != 1) {
            return false;
        }

        final PatchChunk chunk = (PatchChunk) chunks.get(0);

        // Line 0 means the chunk starts before the first line, so nothing of an existing file
        // precedes it.
        if (chunk.getRange().getLine() != 0) {
            return false;
        }

        // Additions and context lines are allowed; one removal means existing content is expected
        // and the file cannot be created from scratch.
        for (final PatchLine line : (List<PatchLine>) chunk.getLines()) {
            if (line.isRemoval()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Creates a new patch applier.
     *
     * @param readerProvider The reader factory.
     * @param writerProvider The writer factory.
     * @param patchOptions   The options.
     */
    public PatchApplier(final ReaderProvider readerProvider,
                        final OutputEncoderFactory writerProvider,
                        final PatchOptions patchOptions) {

        this.readerProvider = (ReaderProvider) Checks.requireNonNull(readerProvider);
        this.writerProvider = (OutputEncoderFactory) Checks.requireNonNull(writerProvider);
        this.patchOptions = (PatchOptions) Checks.requireNonNull(patchOptions);
    }

    /**
     * Sets the last modified date.
     *
     * @param lastModified Last modified date.
     */
    public void setLastModified(final Long lastModified) {

        this.lastModified = lastModified;
    }

    /**
     * Checks which file patches can be applied to the files in the specified directory.
     *
     * @param patches    File patches.
     * @param fileFilter Base directory of the files to patch.
     * @return The file patches that can be applied.
     */
    public List applyPatches(final List patches,
                             final File fileFilter) {

        final List result = new ArrayList();

        // Each patch is checked on its own; a failure is logged and the patch skipped, so the
        // result holds only the patches that passed, in input order.
        for (final FilePatch patch : (List<FilePatch>) patches) {

            final File file;

            try {

                // Patch names that resolve outside the base directory are rejected here, before
                // any file is read.
                file = resolveFile(fileFilter, patch.getFileName());

            } catch (final IOException e) {

                LOG.warn(e.getMessage(), e);

                continue;
            }

            final List chunks = patch.getChunks();

            try {

                verifyPatchedFile(file, chunks, patch.hasTrailingNewline());

            } catch (final PatchException e) {

                LOG.warn(e.getMessage(), e);

                continue;

            } catch (final IOException e) {

                LOG.error(new StringBuffer().append("Error reading file ").append(file.getAbsolutePath()).toString(), e);

                continue;
            }

            result.add(patch);
        }

        return result;
    }

    /**
     * Creates patched files in the specified directory.
     *
     * @param patches File patches.
     * @param dir     Target directory.
     * @throws IOException Signals an IO error.
     */
    public void createFiles(final List patches, final File dir)
            throws IOException {

        for (final FilePatch patch : (List<FilePatch>) patches) {

            final File file = resolveFile(dir, patch.getFileName());

            writePatchedFile(file, patch.getChunks(), patch.hasTrailingNewline());
        }
    }

    /**
     * Resolves the file name of a patch against the specified directory.
     *
     * @param dir      Base directory.
     * @param fileName File name from the patch.
     * @return The file inside the base directory.
     * @throws IOException If the file is not located inside the base directory.
     */
    private static File resolveFile(final File dir, final String fileName)
            throws IOException {

        final File file = new File(dir, fileName);
        // A null directory resolves against the working directory, matching how new File(null,
        // name) treats the name.
        final String basePath = (dir == null ? new File("") : dir).getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        // Appending the separator keeps a sibling like "/base2/x" from passing a prefix check
        // against "/base". A root base already ends with the separator, so it is not doubled.
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

        // Canonical paths are compared so that ".." segments and symbolic links cannot lead
        // outside the base.
        if (!filePath.startsWith(prefix)) {
            throw new IOException(new StringBuffer().append("File ").append(fileName).append(" is not located in ").append(basePath).toString());
        }

        return file;
    }

    /**
     * Checks whether the chunks can be applied to the specified file.
     *
     * @param file        File to check.
     * @param chunks         Chunks that should be applied.
     * @param patchNewline Whether the patch ends has a newline at the end.
     * @throws IOException Signals an IO error.
     */
    private void verifyPatchedFile(final File file,
                                   final List chunks,
                                   final boolean patchNewline)
            throws IOException {

        // A missing file passes only when the patch would create it from scratch.
        if (!file.exists()) {

            if (isInsertionOnly(chunks)) {
                return;
            }
            throw new PatchException(new StringBuffer().append("File ").append(file.getAbsolutePath()).append(" does not exist").toString());
        }

        if (!file.isFile()) {
            throw new PatchException(new StringBuffer().append(file.getAbsolutePath()).append(" is no file").toString());
        }

        // Write access is required now so that applying later does not fail halfway.
        if (!file.canRead() || !file.canWrite()) {
            throw new PatchException(new StringBuffer().append("File ").append(file.getAbsolutePath()).append(" not readable or writable").toString());
        }

        // The reader is told whether the patch expects no trailing newline, so the last line
        // compares the same way as the patch text.
        final NumberedLineReader reader = new NumberedLineReader(new LineReader(readerProvider.createReader(new FileInputStream(file)), !patchNewline));

        try {

            for (final PatchChunk chunk : (List<PatchChunk>) chunks) {

                final ChunkRange range = chunk.getRange();

                final int startLine = range.getLine();

                // Lines to skip before the chunk starts. Example: the chunk starts at line 10 and
                // 3 lines have been read, so 10 - 3 - 1 = 6 lines are skipped. A negative value
                // means the chunks overlap or are out of order.
                final int diff = range.getLine() - reader.getLineNumber() - 1;

                if (diff < 0) {
                    throw new PatchException(new StringBuffer().append("Chunk line number (")
                                                .append(startLine)
                                                .append(") smaller than the one of the file")
                                                .append(" to patch (")
                                                .append(reader.getLineNumber())
                                                .append(")")
                                                .toString());
                }

                for (int i = 0; i < diff; ++i) {
                    if (reader.readLine() == null) {
                        throw new PatchException("Unexpected end of file.");
                    }
                }

                // Only removal lines are checked against the file. Context lines are not read
                // here, so the reader position lags behind for chunks that contain context lines.
                for (final PatchLine line : (List<PatchLine>) chunk.getLines()) {

                    if (!line.isRemoval()) {
                        continue;
                    }

                    final String fileLine = reader.readLine();

                    if (fileLine == null) {
                        throw new PatchException("Unexpected end of file.");
                    }

                    // The comparison is exact, so any whitespace or case difference rejects the
                    // patch.
                    if (fileLine.equals(line.getText())) {
                        continue;
                    }

                    final StringBuffer infoText = new StringBuffer();

                    infoText.append(new StringBuffer().append("Line ").append(reader.getLineNumber()).append(" differs.\n").toString());
                    infoText.append(new StringBuffer().append("Expected: ").append(line.getText()).append("\n").toString());
                    infoText.append(new StringBuffer().append("Actual  : ").append(fileLine).toString());

                    throw new PatchException(infoText.toString(), line.getText(), fileLine);
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    LOG.error(new StringBuffer().append("Could not close file ").append(file.getAbsolutePath()).toString(), e);
                }
            }
        }
    }

    /**
     * Applies changes to a file.
     *
     * @param dstFile        File to be patched.
     * @param chunks         Patch chunks for this file.
     * @param dstPatchNewline Whether the patched file should end with a newline.
     * @throws IOException Signals an IO error.
     */
    private void writePatchedFile(final File dstFile,
                                  final List chunks,
                                  final boolean dstPatchNewline)
            throws IOException {

        // A missing file is created only for an insertion-only patch, with its parent directories
        // created as needed.
        if (!dstFile.exists()) {
            if (isInsertionOnly(chunks)) {
                FileUtils.createDirectory(dstFile.getParentFile());

                final Writer out = writerProvider.createWriter(new FileOutputStream(dstFile));
                final LineWriter lineWriter = new LineWriter(new BufferedWriter(out), patchOptions);

                try {
                    final PatchChunk chunk = (PatchChunk) chunks.get(0);
                    for (final PatchLine line : (List<PatchLine>) chunk.getLines()) {
                        // isInsertionOnly already ruled out removals, so every line here must be
                        // an addition.
                        Checks.check(!line.isRemoval());
                        Checks.check(line.isAddition());
                        lineWriter.writeLine(line.getText());
                    }

                    /* add a last newline, if required */
                    if (dstPatchNewline) {
                        lineWriter.writeLine("");
                    }
                } finally {
                    lineWriter.close();
                }

                return;
            } else {
                throw new IOException(new StringBuffer().append("Could not patch file ").append(dstFile).append(" (expected file to patch)").toString());
            }
        }

        // The result goes to a temporary file in the same directory, so the original stays intact
        // until all chunks apply and the rename stays on one file system.
        final File tempFile = File.createTempFile(dstFile.getName(), "-patched", dstFile.getParentFile());
        final NumberedLineReader reader = new NumberedLineReader(new LineReader(readerProvider.createReader(new FileInputStream(dstFile)), !dstPatchNewline));

        try {
            final Writer out = writerProvider.createWriter(new FileOutputStream(tempFile));
            final LineWriter lineWriter = new LineWriter(new BufferedWriter(out), patchOptions);

            try {
                for (final PatchChunk chunk : (List<PatchChunk>) chunks) {
                    applyChunk(chunk, reader, lineWriter);
                }
                // Lines after the last chunk are copied unchanged.
                copyRemainingLines(reader, lineWriter);
            } finally {
                lineWriter.close();
            }
        } finally {
            reader.close();
        }

        // The original is deleted before the rename because renameTo may fail when the target
        // exists. From here until the rename succeeds, only the temporary file holds the content.
        FileUtils.deleteFile(dstFile);

        // A patch that removes every line leaves an empty result, which deletes the file instead
        // of keeping an empty one.
        if (tempFile.length() == 0) {
            FileUtils.deleteFile(tempFile);
            return;
        }

        // The absolute path makes the rename and the timestamp refer to the same location whatever
        // the working directory is.
        final File file = new File(dstFile.getAbsolutePath());

        if (!tempFile.renameTo(file)) {
            throw new IOException(new StringBuffer().append("Could not rename temporary file ").append(tempFile.getAbsolutePath()).append(" to ").append(dstFile.getAbsolutePath()).toString());
        }

        // Keeping the timestamp is best-effort; failing to set it is logged, not thrown.
        if (lastModified != null && !file.setLastModified(lastModified)) {
            LOG.error("File time could not be set.");
        }
    }

    /**
     * Applies a single patch chunk.
     *
     * @param chunk     Patch chunk that should be applied.
     * @param reader    The line reader.
     * @param lineWriter The line writer.
     * @throws IOException Signals an IO error.
     */
    private static void applyChunk(final PatchChunk chunk,
                                   final NumberedLineReader reader,
                                   final LineWriter lineWriter)
            throws IOException {

        final ChunkRange range = chunk.getRange();

        // Same gap arithmetic as in verification, but the skipped lines are copied into the
        // output.
        final int diff = range.getLine() - reader.getLineNumber() - 1;

        if (diff < 0) {
            throw new IOException(new StringBuffer().append("Expected increasing chunk line numbers (expected = ").append(range.getLine()).append(", current = ").append(reader.getLineNumber()).append(")").toString());
        }

        for (int i = 0; i < diff; i++) {
            copyLine(reader, lineWriter);
        }

        for (final PatchLine line : (List<PatchLine>) chunk.getLines()) {

            // A line that is neither removal nor addition is context. It is neither read nor
            // written here, so context lines only serve verification of the position.
            if (line.isRemoval()) {

                final String readLine = readLine(reader);

                if (!readLine.equals(line.getText())) {

                    LOG.debug(new StringBuffer().append("Line ").append(reader.getLineNumber()).append(" differs").toString());
                    LOG.debug(new StringBuffer().append("Expected: ").append(line.getText()).toString());
                    LOG.debug(new StringBuffer().append("Actual  : ").append(readLine).toString());

                    throw new IOException("Unexpected line content");
                }
            }

            // A line could be both removal and addition. It is checked first and then written,
            // which replaces it in place.
            if (line.isAddition()) {
                lineWriter.writeLine(line.getText());
            }
        }
    }

    private static void copyRemainingLines(final NumberedLineReader reader,
                                           final LineWriter lineWriter)
            throws IOException {

        String line = reader.readLine();

        while (line != null) {

            lineWriter.writeLine(line);
            line = reader.readLine();
        }
    }

    private static void copyLine(final NumberedLineReader reader,
                                 final LineWriter lineWriter)
            throws IOException {

        final String line = readLine(reader);
        lineWriter.writeLine(line);
    }

    /**
     * Unlike copyRemainingLines, running past the end of the file here is an error.
     */
    private static String readLine(final NumberedLineReader reader)
            throws IOException {

        final String line = reader.readLine();

        if (line == null) {
            throw new IOException("Unexpected end of file");
        }

        return line;
    }
}
