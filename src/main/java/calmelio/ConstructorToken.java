/*
 * A title label, built like any JLabel from title, icon and alignment, that also keeps the panel
 * it belongs to.
 */
package calmelio;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The title label of a {@link SimpleTitledPanel}.
 */
final class ConstructorToken extends JLabel {

  private final SimpleTitledPanel owner;

  ConstructorToken(SimpleTitledPanel owner, String title, Icon icon, int horizontalAlignment) {
    super(title, icon, horizontalAlignment);
    this.owner = owner;
  }
}
