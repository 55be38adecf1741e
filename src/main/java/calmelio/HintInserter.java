package calmelio;

import javax.swing.text.JTextComponent;

/**
 * Replaces the selected text of the component with the accepted hint.
 */
class HintInserter implements Runnable {
  final FileNameHints owner;
  private final JTextComponent source;
  private final String hint;

  HintInserter(FileNameHints owner, JTextComponent source, String hint) {
    this.owner = owner;
    this.source = source;
    this.hint = hint;
  }

  public void run() {
    source.replaceSelection(hint);
  }
}
