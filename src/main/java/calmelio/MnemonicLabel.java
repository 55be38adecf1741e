/*
 * Connects a button's text to SearchTermParser: the parser works on the text, and onToken writes
 * the chosen mnemonic character and its index back onto the same button.
 */
package calmelio;

import javax.swing.AbstractButton;

/** {@link SearchTermParser} for the text of an {@link AbstractButton}. */
final class MnemonicLabel
        extends SearchTermParser {

    private final AbstractButton button;

    public static SearchTermParser create(final AbstractButton button2) {
        final String text = button2.getText();
        // A button whose text Text.isEmpty reports empty gets no parser, so callers of create must
        // handle null.
        if (Text.isEmpty(text)) {
            return null;
        }

        return new MnemonicLabel(text, button2);
    }

    private MnemonicLabel(final String text, final AbstractButton button2) {
        super(text);
        this.button = button2;
    }


    public int getLimit() {
        return this.button.getMnemonic();
    }

    public void onToken(final char mnemonic, final int index) {
        this.button.setMnemonic(mnemonic);
        this.button.setDisplayedMnemonicIndex(index);
    }
}
