package calmelio;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Passes every key event of the component on to its type-ahead.
 */
class TypeAheadKeyListener implements KeyListener {
  final KeyTypeAhead owner;

  TypeAheadKeyListener(KeyTypeAhead owner) {
    this.owner = owner;
  }

  /**
   * All three kinds of key event are forwarded alike; telling them apart is left to the
   * type-ahead.
   */
  public void keyTyped(KeyEvent e) {
    KeyTypeAhead.forwardKey(owner, e);
  }

  public void keyPressed(KeyEvent e) {
    KeyTypeAhead.forwardKey(owner, e);
  }

  public void keyReleased(KeyEvent e) {
    KeyTypeAhead.forwardKey(owner, e);
  }
}
