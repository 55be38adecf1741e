/*
 * Writes the unified-diff header for one FilePatch: an Index line, a rule line, then --- and +++
 * lines. Both the --- and +++ lines carry the same file name, each followed by a tab and timestamp
 * when one exists. Every line ending comes from PatchOptions.writeEol. Only the header is written;
 * the writer is neither flushed nor closed, so it stays with the caller, who can reach it through
 * getWriter.
 */
package calmelio;

import java.io.IOException;
import java.io.Writer;

final class UnifiedDiffWriter2 implements PatchWriter{

    private final Writer writer;
    private final PatchOptions separator;

    /**
     * Constructor.
     * @param writer the writer
     * @param separator separator
     */
    UnifiedDiffWriter2(Writer writer, PatchOptions separator) {
        this.writer = writer;
        this.separator = separator;
    }

    /**
     * Writes the diff.
     * @param filepatch the diff
     * @throws IOException
     */
    public void write(final FilePatch filepatch) throws IOException{
        // For a file a.txt with only an old timestamp T, the output is "Index: a.txt", the rule,
        // "--- a.txt<tab>T" and "+++ a.txt", each ended by writeEol.
        this.writer.write("Index: ");
        this.writer.write(FilePatch.getFileName(filepatch));
        separator.writeEol(this.writer);
        this.writer.write("=========================================================");
        separator.writeEol(this.writer);
        this.writer.write("--- ");
        this.writer.write(FilePatch.getFileName(filepatch));

        // When the timestamp is null, both the tab and the timestamp are left out, so the line is
        // just the marker and the name.
        if(FilePatch.getOldTimestamp(filepatch) != null){
            this.writer.write("\t");
            this.writer.write(FilePatch.getOldTimestamp(filepatch));
        }
        separator.writeEol(this.writer);

        this.writer.write("+++ ");
        this.writer.write(FilePatch.getFileName(filepatch));
        if(FilePatch.getNewTimestamp(filepatch) != null){
            this.writer.write("\t");
            this.writer.write(FilePatch.getNewTimestamp(filepatch));
        }
        separator.writeEol(this.writer);

    }

    /**
     * Returns the underlying writer.
     * @return the writer
     */
    public Writer getWriter(){
        return this.writer;
    }

}
