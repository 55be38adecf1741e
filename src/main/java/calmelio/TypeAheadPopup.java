package calmelio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The small popup of a {@link KeyTypeAhead} that shows the typed word. Each change of the word
 * looks up the next match from the current index on; Up and Down look up the previous and next
 * match, Escape and Enter close the popup. The word is shown in red while nothing matches.
 */
class TypeAheadPopup extends JPanel {
  final KeyTypeAhead owner;
  private final JLayeredPane layeredPane;
  private final JLabel label = new JLabel();
  private final StringBuffer word;
  private int index;

  TypeAheadPopup(KeyTypeAhead owner, JLayeredPane layeredPane, String text, int wordStart) {
    super(new BorderLayout());
    this.owner = owner;
    this.layeredPane = layeredPane;
    this.word = new StringBuffer(text);
    // Lookups start one step past start, so index - 1 makes the row at index itself a candidate.
    this.index = wordStart;
    setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray),
        BorderFactory.createEmptyBorder(1, 3, 1, 3)));
    setBackground(UIManager.getColor("ToolTip.background"));
    add(label, BorderLayout.CENTER);
    layeredPane.add(this, JLayeredPane.POPUP_LAYER);
    // Looks up the initial text at once, beginning at the row at wordStart.
    lookup(index - 1, 1);
  }

  /** Looks the word up again, e.g. after the searched rows changed. */
  public void refresh() {
    lookup(index - 1, 1);
  }

  /** Removes the popup from its layered pane. */
  public void close() {
    layeredPane.remove(this);
    layeredPane.repaint(getBounds());
  }

  public void processKeyEvent(KeyEvent e) {
    if (e.getID() == KeyEvent.KEY_TYPED) {
      char c = e.getKeyChar();
      // Backspace shortens the word; on an empty word it only repeats the lookup.
      if (c == '\b') {
        if (word.length() > 0) {
          word.setLength(word.length() - 1);
        }
        lookup(index - 1, 1);
      } else if (c >= ' ' && c != 127) {
        word.append(c);
        lookup(index - 1, 1);
      }
      e.consume();
      return;
    }
    // Key releases and any other events are consumed too, so none pass on while the popup handles
    // keys.
    if (e.getID() != KeyEvent.KEY_PRESSED) {
      e.consume();
      return;
    }
    switch (e.getKeyCode()) {
    case KeyEvent.VK_ESCAPE:
    case KeyEvent.VK_ENTER:
      KeyTypeAhead.hidePopupOf(owner);
      e.consume();
      break;
    case KeyEvent.VK_DOWN:
      // Down searches from past the current match and Up from before it; with no further match,
      // index stays.
      lookup(index, 1);
      e.consume();
      break;
    case KeyEvent.VK_UP:
      lookup(index, -1);
      e.consume();
      break;
    default:
      // Other keys, such as Backspace, arrive as typed characters.
      break;
    }
  }

  /**
   * Looks up the word from one step past start in the direction and selects the match.
   */
  private void lookup(int start, int direction) {
    String text = word.toString();
    label.setText(text);
    int found = owner.lookupCompletion(text, start, direction);
    // A failed lookup keeps index, so the next edit still searches from the last match.
    if (found >= 0) {
      index = found;
      label.setForeground(UIManager.getColor("ToolTip.foreground"));
      owner.setIndex(found);
    } else {
      label.setForeground(Color.red);
    }
    // Resized to fit the new text, since a layered pane has no layout manager to do it.
    setSize(getPreferredSize());
    revalidate();
    repaint();
  }
}
