package calmelio;

import javax.swing.JPopupMenu;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Base class for editing text.
 */
public abstract class EditableTextBase extends LabeledComponent implements TextInput {

	private String trimChars;
	private boolean trimLeading = true;
	private boolean trimTrailing = true;

	protected EditableTextBase(String text) {
		super(text);
		// By default spaces and tabs are trimmed at both ends.
		setTrimChars(" \t");
	}

	public abstract JTextComponent getTextComponent();

	protected abstract void populateMenu(MenuBuilder builder);

	protected String getRawText() {
		return getTextComponent().getText();
	}

	public String getText() {
		return getRawText();
	}

	/**
	 * Gets the text in the component stripped of all matching leading and trailing trimChars.
	 * If the resulting text is of zero length, null is returned.
	 */
	public String getTextOrNull() {
		String processed = getProcessedText();
		if (processed == null) {
			return null;
		}
		// Text that consists only of trim characters counts as missing and yields null.
		return processed.length() == 0 ? null : processed;
	}

	@Override
	public final String getTextOrEmpty() {
		String processed = getProcessedText();
		// Never returns null: a missing text yields "".
		return processed != null ? processed : "";
	}

	/**
	 * Gets the text in the component stripped of all matching leading and trailing trimChars.
	 * @return the stripped text, or null if the component has no text
	 */
	private String getProcessedText() {
		String text = getRawText();
		if (text == null) {
			return null;
		}
		return Text.trim(text, trimChars, trimLeading, trimTrailing);
	}

	@Override
	public final JPopupMenu createPopupMenu() {
		MenuBuilder menu = new MenuBuilder("context", false);
		populateMenu(menu);
		// Returns null when populateMenu added nothing, so no empty popup is shown.
		return menu.isEmpty() ? null : menu.getPopupMenu().getPopupMenu();
	}

	/**
	 * Sets the enabled state.
	 */
	public void setEnabled(boolean enabled) {
		// The text component is prepared before the base class applies the new state.
		TextComponents.prepare(getTextComponent());
		super.setEnabled(enabled);
	}

	@Override
	public boolean isAllowed() {
		return true;
	}

	@Override
	protected void updateEnabled() {
		boolean enabled = isEnabled();
		getLabelComponent().setEnabled(enabled);
		getTextComponent().setEnabled(enabled);
	}

	@Override
	public final void setEditable(boolean editable) {
		getTextComponent().setEditable(editable);
	}

	@Override
	public final void setText(String text) {
		TextComponents.setText(text, getTextComponent());
	}


	/**
	 * Sets the trim characters.
	 * @param trimChars the characters to ignore while getting the text.
	 * @see #getTextOrNull()
	 */
	@Override
	public void setTrimChars(String trimChars) {
		// Stored normalized, so every trim uses the normalized characters.
		this.trimChars = Text.normalize(trimChars);
	}

	@Override
	public void addDocumentChangeListener() {
		JTextComponent component = getTextComponent();
		final Document doc = component.getDocument();
		doc.addDocumentListener(new DocumentWatcher(this));
	}

	@Override
	public void addFocusHandler() {
		JTextComponent component = getTextComponent();
		component.addFocusListener(new FocusTextWatcher(this));
	}
}
