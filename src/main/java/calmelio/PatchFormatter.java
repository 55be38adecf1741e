/*
 * Writes each file patch in list order: its header lines, then each chunk through writeChunk,
 * which derives the hunk counts from the line markers. Every line break comes from the options, so
 * the output's line-end style follows the caller.
 */
package calmelio;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

/**
 * Writes a {@link Patch} in unified diff form: per file an Index line, a rule line, the --- and
 * +++ lines and then the hunks, each line ended by the separator of the options.
 */
final class PatchFormatter {

  private PatchFormatter() {
  }

  static void write(Patch patch, Writer writer, PatchOptions options) throws IOException {
    for (Iterator i = patch.getPatches().iterator(); i.hasNext();) {
      writeFile((FilePatch) i.next(), writer, options);
    }
    // Flushes once, after all files; the writer stays open, so closing it is left to the caller.
    writer.flush();
  }

  private static void writeFile(FilePatch file, Writer writer, PatchOptions options)
      throws IOException {
    writer.write("Index: ");
    writer.write(file.getFileName());
    options.writeEol(writer);
    writer.write("===================================================================");
    options.writeEol(writer);
    writeName(writer, "--- ", file.getFileName(), FilePatch.getOldTimestamp(file), options);
    writeName(writer, "+++ ", file.getFileName(), FilePatch.getNewTimestamp(file), options);
    List chunks = file.getChunks();
    for (Iterator i = chunks.iterator(); i.hasNext();) {
      PatchChunk chunk = (PatchChunk) i.next();
      writeChunk(chunk, writer, options);
      // The no-newline marker follows only the last chunk, so a file patch without chunks never
      // gets one.
      if (!i.hasNext() && !file.hasTrailingNewline()) {
        writer.write("\\ No newline at end of file");
        options.writeEol(writer);
      }
    }
  }

  private static void writeName(Writer writer, String prefix, String name, String label,
                                PatchOptions options) throws IOException {
    writer.write(prefix);
    writer.write(name);
    if (label != null) {
      writer.write("\t");
      writer.write(label);
    }
    options.writeEol(writer);
  }

  /** "@@ -oldStart,oldCount +newStart,newCount @@", then the lines with their markers. */
  private static void writeChunk(PatchChunk chunk, Writer writer, PatchOptions options)
      throws IOException {
    List lines = chunk.getLines();
    // A context line counts on both sides, a removal only on the old side and an addition only on
    // the new side. For example, lines ' ', '-', '+', '+' give oldCount 2 and newCount 3.
    int oldCount = 0;
    int newCount = 0;
    for (Iterator i = lines.iterator(); i.hasNext();) {
      PatchLine line = (PatchLine) i.next();
      if (!line.isAddition()) {
        oldCount++;
      }
      if (!line.isRemoval()) {
        newCount++;
      }
    }
    int oldStart = chunk.getRange().getLine();
    // Only a ValuePair chunk carries its own new-side range; any other chunk reuses the old start,
    // which fits only if earlier chunks kept the line counts equal.
    int newStart = chunk instanceof ValuePair ? ((ValuePair) chunk).getSecond().getLine() : oldStart;
    writer.write("@@ -" + oldStart + "," + oldCount + " +" + newStart + "," + newCount + " @@");
    options.writeEol(writer);
    for (Iterator i = lines.iterator(); i.hasNext();) {
      PatchLine line = (PatchLine) i.next();
      writer.write(line.isRemoval() ? '-' : line.isAddition() ? '+' : ' ');
      writer.write(line.getText());
      options.writeEol(writer);
    }
  }
}
