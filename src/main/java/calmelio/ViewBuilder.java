package calmelio;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
 * Builds the text views of the layout of the text view settings.
 */
final class ViewBuilder {
	/** A read-only text view. */
	JTextComponent createView() {
		// The preferred size is 20 rows of 60 columns in the font set below.
		JTextArea view = new JTextArea(20, 60);
		view.setEditable(false);
		view.setFont(ColorResources.monospaceFont());
		return view;
	}
}
