/*
 * Builds a dialog that compares a host's current key fingerprint with the known one. It shows a
 * warning icon, a question that names the current host's title, and a hint, and it offers accept
 * and reject buttons. The constructor fills the two fingerprint fields from the two HostKeyInfo
 * values and sets the dialog title. createPanel lays everything out on a grid built row by row,
 * and createButton adds both buttons through the inherited addButton.
 */
package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;

final class ChoiceDialog extends ActionButtonPanel {
  private final String title;
  private final TextLabel firstField = TextLabel.createSingleColumn(
      RepositoryProfileText.getCurrentFingerprintLabel());
  private final TextLabel secondField = TextLabel.createSingleColumn(
      RepositoryProfileText.getKnownFingerprintLabel());

  private ChoiceDialog(HostKeyInfo current, HostKeyInfo known) {
    // Only the current host info supplies the title used in the question. The known info
    // contributes just its text.
    this.title = current.getTitle();
    this.firstField.setText(current.getText());
    this.secondField.setText(known.getText());
    setTitle(RepositoryProfileText.getPublicHostKeyTitle());
  }


  protected JButton createButton(ButtonBar builder,
                                 ComponentRegistry components) {
    // Accept is added first with code 8 and reject second with code 4. Only the reject button is
    // returned to the caller.
    addButton(RepositoryProfileText.getAcceptLabel(), 8,
              ButtonStyle.PLAIN, builder, components);
    return addButton(RepositoryProfileText.getRejectLabel(),
                     4, ButtonStyle.PLAIN, builder,
                     components);
  }


  protected JComponent createPanel() {
    // Both text areas share this width of 400, so the question and the hint wrap at the same
    // width.
    int wrapWidth = 400;
    // The icon sits in its own small grid, which is then placed as one cell of the main layout.
    GridLayoutBuilder iconBuilder = new GridLayoutBuilder();
    iconBuilder.nextRow();
    iconBuilder.begin();
    iconBuilder.nextRow();
    iconBuilder.add(Icons.icon(Icons.WARNING), 0, 0);
    GridLayoutBuilder layoutBuilder = new GridLayoutBuilder();
    layoutBuilder.addRow();
    layoutBuilder.addRow();
    layoutBuilder.addRow();
    layoutBuilder.nextRow();
    layoutBuilder.nextRow();
    layoutBuilder.addGapRow();
    layoutBuilder.addSeparatorRow();
    layoutBuilder.addGapRow();
    layoutBuilder.nextRow();
    layoutBuilder.addGapRow();
    layoutBuilder.nextRow();
    layoutBuilder.add(iconBuilder.build(), 0, 0,
                                    3, 3, true, true, false,
                                    true);
    layoutBuilder.add(WrappedTextArea.create(
        RepositoryProfileText.getChangedFingerprintQuestion(this.title), ColorResources.getTextColor(), wrapWidth),
                                    0, 3);

    layoutBuilder.add(WrappedTextArea.create(
        RepositoryProfileText.getFingerprintWarning(), ColorResources.getHintColor(), wrapWidth),
                                    2, 3);
    // The known fingerprint (secondField) is placed at position 4, above the current fingerprint
    // (firstField) at position 6.
    layoutBuilder.add(this.secondField, 4, 1);
    layoutBuilder.add(this.firstField, 6, 1);

    return layoutBuilder.build();
  }
}
