package calmelio;

import javax.swing.text.Element;

/**
 * A line of the text of a diff pane: its text, its index and the change block it belongs to.
 */
public interface LineElement extends Element, CaretLine {

	String getText();

	/**
	 * The {@link ChangeBlock} the line belongs to, or null while the changes of its text are not
	 * known.
	 */
	Object getItem();
}
