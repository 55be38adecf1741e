package calmelio;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.OverlayLayout;
import javax.swing.UIManager;

/**
 * A search box: a text field with a grey hint while it is empty and not focused, a button that
 * opens the search options menu, and a button that clears the text.
 */
public final class SearchField {

	private final JTextField textField;
	private final JLabel hintLabel;
	private final JPanel searchBox;
	private final JPopupMenu popupMenu;
	private boolean focused;

	public SearchField(String hint, JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		textField = new SizedTextField(this);
		textField.setOpaque(false);
		// Hint and field share one inset, so the hint lines up with typed text.
		textField.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		textField.addFocusListener(new PanelFocusListener(this));

		hintLabel = new JLabel(hint);
		hintLabel.setForeground(Color.gray);
		hintLabel.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));

		final JPanel field = new JPanel();
		field.setLayout(new OverlayLayout(field));
		field.setOpaque(false);
		// OverlayLayout places children by alignment, so both start at the left edge.
		hintLabel.setAlignmentX(0.0f);
		textField.setAlignmentX(0.0f);
		// Swing paints the first-added child on top, so the non-opaque field lies over the hint
		// and lets it show through.
		field.add(textField);
		field.add(hintLabel);

		searchBox = new JPanel(new BorderLayout());
		searchBox.setBackground(UIManager.getColor("TextField.background"));
		searchBox.setBorder(UIManager.getBorder("TextField.border"));
		searchBox.add(new JButton(new ApplyAction(this)), BorderLayout.WEST);
		searchBox.add(field, BorderLayout.CENTER);
		searchBox.add(new JButton(new ClearFieldAction(this)), BorderLayout.EAST);
		// Sets the hint from the start, while the field is not yet focused.
		updateHint(this);
	}

	/** Moves the focus into the text field. */
	public void focus() {
		textField.requestFocusInWindow();
	}

	static JTextField getTextField(SearchField field) {
		return field.textField;
	}

	static JComponent getSearchBox(SearchField field) {
		return field.searchBox;
	}

	static JPopupMenu getPopupMenu(SearchField field) {
		return field.popupMenu;
	}

	static void setFocused(SearchField field, boolean focused) {
		// The hint is not updated here; callers follow with updateHint.
		field.focused = focused;
	}

	/** The hint shows only while the field is empty and not focused. */
	static void updateHint(SearchField field) {
		final String text = field.textField.getText();
		field.hintLabel.setVisible(!field.focused && (text == null || text.length() == 0));
	}
}
