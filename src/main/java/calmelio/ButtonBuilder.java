package calmelio;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Adds the buttons of an {@link ActionButtonPanel} to its button bar and registers them for
 * mnemonics. The button added with the CLOSE style is run by Escape once the builder is attached
 * to the form.
 */
final class ButtonBuilder {
  private JButton closeButton;

  ButtonBuilder() {
  }

  /**
   * Adds a button that ends the owner dialog with the given result code.
   */
  JButton createButton(String name, int result, ButtonStyle style, DialogRequest owner,
      ButtonBar bar, ComponentRegistry registry) {
    return createActionButton(new ActionItem(owner, name, result), style, bar, registry);
  }

  /**
   * Adds a button for the action.
   */
  JButton createActionButton(MenuAction action, ButtonStyle style, ButtonBar bar,
      ComponentRegistry registry) {
    JButton button = bar.addButton(action, style);
    registry.register(button);
    if (style == ButtonStyle.CLOSE) {
      // A later CLOSE button replaces an earlier one, and only the last gets Escape.
      closeButton = button;
    }
    return button;
  }

  /**
   * Binds Escape, anywhere in the window of the form, to the CLOSE button if there is one.
   */
  void attachTo(JComponent form) {
    // Without a CLOSE button, Escape is left unbound. Call this only after all buttons are added.
    if (closeButton == null) {
      return;
    }
    form.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
    // Escape runs the action the button holds now. An action set on the button later is not
    // followed.
    form.getActionMap().put("close", closeButton.getAction());
  }
}
