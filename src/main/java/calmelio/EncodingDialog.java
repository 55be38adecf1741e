/*
 * Lets the user pick a current and a new encoding and builds a background request that converts
 * files between them in place. Both combo boxes are filled from the same CharsetList. setUp has to
 * run before the dialog is shown so that the header and the lists are current. createComponent
 * builds the panel once and keeps it. createCommand reads the two choices when it is called. The
 * request then walks the collected files, converting each one, reporting progress and stopping on
 * cancellation. Failures are gathered and shown together on the event thread.
 */
package calmelio;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Asks for the encoding files are stored in now and the encoding they are converted to; the
 * command it builds rewrites each file in the new encoding.
 */
final class EncodingDialog extends BaseDialog {

  private final DialogOwner owner;
  private final DialogDisplayer displayer;
  private final JComboBox fromBox = new JComboBox();
  private final JComboBox toBox = new JComboBox();
  private JLabel header = new JLabel();
  private JPanel panel;

  EncodingDialog(DialogOwner owner, DialogDisplayer displayer) {
    super(owner);
    this.owner = (DialogOwner) Checks.requireNonNull(owner);
    this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
    setTitle("Change Encoding");
  }

  /**
   * Fills the dialog for the selection below the root directory (all files of it without a
   * selection).
   */
  void setUp(BranchRef root, Set selection, CharsetList charsets) {
    // For example, a selection of 3 entries gives "Convert the 3 selected entries"; an empty
    // selection names the root instead.
    header.setText(selection.isEmpty()
        ? "Convert all files of " + root.getDisplayName()
        : "Convert the " + selection.size() + " selected entries");
    // Clearing first keeps repeated setUp calls from adding the same names twice.
    fromBox.removeAllItems();
    toBox.removeAllItems();
    // Both boxes get every name in the same order, so any name can be chosen as either the source
    // or the target.
    for (Iterator i = charsets.getNames().iterator(); i.hasNext();) {
      Object name = i.next();
      fromBox.addItem(name);
      toBox.addItem(name);
    }
  }

  protected JComponent createComponent() {
    // The panel is built once and cached; later setUp calls still show up because the header label
    // and the boxes are fields reused by the panel.
    if (panel == null) {
      panel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.insets = new Insets(2, 2, 2, 2);
      c.anchor = GridBagConstraints.WEST;
      c.gridx = 0;
      c.gridy = 0;
      // The header spans both columns. The labels sit in column 0 and the boxes in column 1 of
      // rows 1 and 2.
      c.gridwidth = 2;
      panel.add(header, c);
      c.gridwidth = 1;
      c.gridy = 1;
      panel.add(new JLabel("Current encoding:"), c);
      c.gridy = 2;
      panel.add(new JLabel("New encoding:"), c);
      c.gridx = 1;
      c.gridy = 1;
      // Fill is set only after the labels are added, so only the boxes stretch across their cell.
      c.fill = GridBagConstraints.HORIZONTAL;
      panel.add(fromBox, c);
      c.gridy = 2;
      panel.add(toBox, c);
    }
    return panel;
  }

  /**
   * The request converting the collected files from the chosen current encoding to the new one.
   * Files that cannot be converted are left as they are and reported together at the end.
   */
  ActionRequest createCommand(FileCollector files, CharsetList charsets) {
    // The choices are read now, not when the request runs, so later changes in the dialog don't
    // affect a request already built.
    final String from = (String) fromBox.getSelectedItem();
    final String to = (String) toBox.getSelectedItem();
    final FileCollector collector = files;
    return new ActionRequest() {
      public void execute(Event event, CancelFlag cancelFlag) throws CancelledException {
        List list = collector.collect();
        final StringBuffer failed = new StringBuffer();
        int done = 0;
        for (Iterator i = list.iterator(); i.hasNext();) {
          // Checked before each file; files converted before the cancellation stay converted.
          if (cancelFlag.isCancelled()) {
            throw new CancelledException();
          }
          File file = (File) i.next();
          event.setMessage(file.getPath());
          try {
            convert(file, from, to);
          }
          catch (IOException e) {
            // A failing file is recorded and the loop goes on. Malformed or unmappable text
            // arrives here too, as a CharacterCodingException, which is an IOException.
            failed.append(file.getPath()).append(": ").append(e.getMessage()).append('\n');
          }
          // Counts failed files as well; for example, after the 2nd of 4 files the progress is
          // 0.5.
          event.setProgress((double) ++done / list.size());
        }
        if (failed.length() > 0) {
          // The error dialog is shown through the event thread instead of the thread running
          // execute.
          EdtUtil.invokeLater(new Runnable() {
            public void run() {
              Dialogs.showError("Change Encoding", "Some files could not be converted.",
                  failed.toString(), displayer);
            }
          });
        }
      }
    };
  }

  private static void convert(File file, String from, String to) throws IOException {
    byte[] bytes = new byte[(int) file.length()];
    InputStream in = new FileInputStream(file);
    try {
      int read = 0;
      // read may return fewer bytes than asked, so it is repeated until the buffer is full or the
      // stream ends.
      while (read < bytes.length) {
        int n = in.read(bytes, read, bytes.length - read);
        if (n < 0) {
          break;
        }
        read += n;
      }
    }
    finally {
      in.close();
    }
    // With REPORT, bytes that are invalid in the source encoding, or characters the target can't
    // hold, throw instead of being replaced. The file is therefore rewritten only after both
    // decoding and encoding succeed.
    CharBuffer chars = Charset.forName(from).newDecoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
        .decode(ByteBuffer.wrap(bytes));
    ByteBuffer encoded = Charset.forName(to).newEncoder()
        .onMalformedInput(CodingErrorAction.REPORT)
        .onUnmappableCharacter(CodingErrorAction.REPORT)
        .encode(chars);
    // Only the remaining bytes are copied, because the buffer returned by encode can be larger
    // than its content.
    byte[] converted = new byte[encoded.remaining()];
    encoded.get(converted);
    // Opening the stream truncates the file, which is then overwritten with the converted bytes.
    OutputStream out = new FileOutputStream(file);
    try {
      out.write(converted);
    }
    finally {
      out.close();
    }
  }
}
