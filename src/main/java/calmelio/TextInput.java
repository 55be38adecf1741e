package calmelio;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * A labelled text field of a form.
 */
public interface TextInput {

	/**
	 * The component placed in the form.
	 */
	JComponent getComponent();

	/** The text as shown. */
	String getText();

	/**
	 * Sets the text as shown, without trimming.
	 */
	void setText(String text);

	/** The text without the trim characters at its ends; never null. */
	String getTextOrEmpty();

	/** The characters removed from both ends of the text when it is read. */
	void setTrimChars(String trimChars);

	/**
	 * A field that is not editable can still be allowed.
	 */
	void setEditable(boolean editable);

	/** Whether the field accepts input at all. */
	boolean isAllowed();

	/** The context menu of the field, or null if it would be empty. */
	JPopupMenu createPopupMenu();

	/** Reports edits of the text to the listeners of the field. */
	void addDocumentChangeListener();

	/** Reports the text as changed when the field loses the focus with another text than it had. */
	void addFocusHandler();
}
