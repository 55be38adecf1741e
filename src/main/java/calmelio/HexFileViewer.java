/*
 * Opens a file either with a registered handler matching its name or in a built-in read-only line
 * viewer. openFile looks up a handler by file name and runs the task it returns; without one,
 * viewFile fills a line list with rlog entries when RlogDetector recognizes the file, otherwise
 * with a hex dump of sixteen bytes per line, and runs a HexViewTask with the workspace editor and
 * text settings through EdtUtil. An I/O failure while detecting or dumping shows an error dialog
 * instead of the viewer.
 */
package calmelio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HexFileViewer {

  public static void openFile(final FileHandlerRegistry fileHandlers, final File file, ReaderProvider resolver, final String relativePath, final UserSettings2 workspaceSettings, MergeProgress progress, DialogDisplayer errorDialogAssignKey) {
    FileAssociation fileHandler = fileHandlers.find(file.getName());
    if (fileHandler != null) {
      // The handler returns a runnable that is run right away, and the built-in viewer is skipped.
      fileHandler.open(file, relativePath, progress, errorDialogAssignKey).run();
      return;
    }

    viewFile(resolver, file, errorDialogAssignKey, workspaceSettings);
  }

  private static void viewFile(ReaderProvider resolver, File file, DialogDisplayer errorDialogAssignKey, UserSettings2 workspaceSettings) {
    List lines = new ArrayList();
    try {
      // An IOException from detection is caught below like a read failure.
      if (new RlogDetector(resolver).isRlog(file)) {
        readFileEntries(file, lines, resolver);
      } else {
        readHexDump(file, lines);
      }

      EditorSettings settings = workspaceSettings.getGlobalTextComponent();
      TextViewSettings fileEncoding = workspaceSettings.getDefaultTextView();
      HexViewTask task = new HexViewTask(settings, fileEncoding, file, lines, errorDialogAssignKey);
      
      EdtUtil.run(task);
    } catch (IOException ex) {
      Dialogs.showError(ExternalToolStrings.defaultEditorLabel(), ExternalToolStrings.openFailureMessage(file), null, errorDialogAssignKey);
    }
  }

  private static void readFileEntries(final File file, List lines, ReaderProvider resolver) {
    try {
      // If loading fails the exception is swallowed and nothing is added, so the viewer opens with
      // no lines.
      lines.addAll(RlogFile.load(new FileStreamSource(file), resolver).getEntries());
    } catch (IOException ex) {
    }
  }

  /**
   * Reads content of binary input stream and writes result as simulated hex
   * dump.
   */
  private static void readHexDump(File file, List lines) throws IOException {
    StringBuffer sb = new StringBuffer();
    BufferedInputStream input = null;
    try {
      input = new BufferedInputStream(new FileInputStream(file));
      final int bufferSize = 1024;
      final int itemsPerLine = 16;
      byte[] buffer = new byte[bufferSize];
      int hexBufferPos = 0;
      int totalOffset = 0;
      String currentAsHex = null;
      // read returns -1 at end of stream, which ends the loop at the first non-positive count.
      for (int bytes = input.read(buffer, 0, bufferSize); bytes > 0; bytes = input.read(buffer, 0, bufferSize)) {
        for (int i = 0; i < bytes; i++) {
          currentAsHex = hexOffset(currentAsHex, totalOffset);
          // raw representation
          appendHexByte(buffer[i], sb);
          hexBufferPos++;
          // Bytes are separated by one space with an extra space after the eighth, and the
          // sixteenth gets none; e.g. bytes 0x00 to 0x0F give "00 01 02 03 04 05 06 07  08 09 0A
          // 0B 0C 0D 0E 0F".
          if (hexBufferPos < itemsPerLine) {
            sb.append(' ');
            if (hexBufferPos == itemsPerLine / 2) {
              sb.append(' ');
            }
          } else { // flush
            flushHexLine(sb, lines);
            currentAsHex = null;
            hexBufferPos = 0;
          }
          totalOffset++;
        }
      }
      // Adds the last partial line; when the length is a multiple of 16, including an empty file,
      // this adds an empty line.
      flushHexLine(sb, lines);
    } finally {
      if (input != null) {
        try {
          // Close failures are ignored so they cannot replace an exception from reading.
          input.close();
        } catch (IOException ex) {
        }
      }
    }
  }

  private static void flushHexLine(StringBuffer sb, List lines) {
    String line = sb.toString();
    lines.add(line);
    sb.setLength(0);    
  }

  /**
   * Converts the offset only when no text is held yet; e.g. offset 32 gives "20".
   */
  private static String hexOffset(String currentAsHex, int totalOffset) {
    if (currentAsHex == null) {
      currentAsHex = Integer.toHexString(totalOffset).toUpperCase();
    }
    return currentAsHex;
  }

  /**
   * A negative byte widens with its sign, but masking keeps only the wanted nibble; e.g. 0xAB
   * (-85) gives 0xA0 >> 4 = 10 and 0x0B = 11, so "AB".
   */
  private static void appendHexByte(short byteVal, StringBuffer sb) { 
    sb.append("0123456789ABCDEF".charAt(((short)(byteVal & (short)0xf0)) >> 4));
    sb.append("0123456789ABCDEF".charAt(byteVal & (short)0x0f));
  }


}
