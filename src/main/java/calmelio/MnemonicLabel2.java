/*
 * Adapts a JLabel to SearchTermParser. The label's text is what gets parsed, getLimit reports the
 * label's current displayed mnemonic, and each onToken call sets the label's mnemonic character
 * and index.
 */
package calmelio;

import javax.swing.JLabel;

final class MnemonicLabel2 extends SearchTermParser {

  /**
   * Labels with empty text give null, so callers must check the result before use.
   */
  public static SearchTermParser wrap(JLabel label) {
    final String text = label.getText();
    if (Text.isEmpty(text)) {
      return null;
    }
    return new MnemonicLabel2(text, label);
  }

  private final JLabel label;

  private MnemonicLabel2(String text, JLabel label) {
    super(text);
    this.label = label;
  }

  public int getLimit() {
    return this.label.getDisplayedMnemonic();
  }

  public void onToken(char mnemonic, int index) {
    this.label.setDisplayedMnemonic(mnemonic);
    this.label.setDisplayedMnemonicIndex(index);
  }
}
