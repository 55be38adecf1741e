package calmelio;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.text.Caret;

/**
 * The text component a {@link TabbedTextView} is shown in: its caret, its selection colours and
 * its visible part.
 */
public interface Editor {

	Caret getCaret();

	Color getSelectionColor();

	Color getSelectedTextColor();

	Rectangle getVisibleRect();
}
