package calmelio;

import javax.swing.text.JTextComponent;

/**
 * Gives text fields the application's standard behaviour: their text is selected as a whole
 * when the focus moves in (see {@link TextSelectOnFocus}).
 */
final class TextFieldDecorator {

  private TextFieldDecorator() {
  }

  /**
   * Every field shares one focus listener instance.
   */
  static void decorate(JTextComponent field) {
    field.addFocusListener(TextSelectOnFocus.getInstance());
  }
}
