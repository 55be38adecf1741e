/*
 * Menu action that replaces the selection of the popup's text component with fixed text, then
 * selects a range inside that text given as offsets from its start.
 */
package calmelio;

import javax.swing.text.JTextComponent;

public class InsertTextCommand extends MenuAction {
	private final String text;
	private final int cursorOffset;
	private final int selectionEndOffset;

	public InsertTextCommand(String name, String text) {
		this(name, text, text.length(), text.length());
	}

	public InsertTextCommand(String name, String text, int cursorOffset, int selectionEndOffset) {
		super();
		Checks.requireNonNull(name);
		Checks.requireNonNull(text);
		// Requires 0 ≤ cursorOffset ≤ selectionEndOffset ≤ text length; the two-argument form puts
		// both at the end, leaving the caret after the text.
		Checks.check(Ranges.isWithin(0l, cursorOffset, text.length()));
		Checks.check(Ranges.isWithin((long) cursorOffset, (long) selectionEndOffset, (long) text.length()));

		setName(name);
		setTooltip("");
		this.text= text;
		this.cursorOffset= cursorOffset;
		this.selectionEndOffset= selectionEndOffset;
	}

	public void perform() {
		JTextComponent comp= PopupHost.current().getTextComponent();
		// Captured before replacing, since the replacement moves the selection. With a start at
		// 10, text "()" and offsets 1 and 1, the caret lands at 11.
		int selStart= comp.getSelectionStart();
		comp.replaceSelection(this.text);

		comp.select(selStart + this.cursorOffset, selStart + this.selectionEndOffset);
		RectangleUtils.keepCaretVisible(comp);
	}

}
