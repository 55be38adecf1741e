package calmelio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled view: a header with the title and a toolbar above the content. The item is active
 * while one of its focus components has the focus, and the header title is shown in bold then.
 */
public final class ToggleItem implements FocusListener {
	private final JComponent component;
	private final JLabel titleLabel;
	private boolean active;

	/**
	 * Builds the header and the body; the item starts inactive, so the title is plain.
	 */
	private ToggleItem(String title, JComponent toolbar, JComponent content, EmptyModel headerModel) {
		titleLabel = new JLabel(title);
		// Insets of 3 pixels at the top, left and bottom, and 1 pixel at the right.
		titleLabel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 1));

		final GridLayoutBuilder header = new GridLayoutBuilder();
		// The shared header model keeps this row's height in line with the headers of other items.
		header.addRow(0, headerModel);
		header.addColumn();
		// Three columns: the title, a middle column that takes the extra width, and the toolbar.
		header.addFillColumn();
		header.addColumn();
		header.add(titleLabel, 0, 0, 1, 1, true, false, true, true);
		if (toolbar != null) {
			// Column 2 follows the fill column, so the toolbar sits at the right edge.
			header.add(toolbar, 0, 2, 1, 1, false, false, true, true);
		}

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(header.build(), BorderLayout.NORTH);
		panel.add(content, BorderLayout.CENTER);
		component = panel;
		// Applies the plain font, because active starts false.
		updateTitle();
	}

	/**
	 * Creates a titled view.
	 *
	 * @param title the text of the header
	 * @param toolbar the toolbar shown at the right of the header, may be <b>null</b>
	 * @param content the body of the view
	 * @param focusComponents the components whose focus makes the item active
	 * @param otherComponents further components of the item that also make it active when focused
	 * @param headerModel links the header height with the headers of other items
	 * @param key the name of the item within the view options
	 * @param viewOptions the options of the view the item belongs to
	 */
	public static ToggleItem create(String title, JComponent toolbar, JComponent content, Set focusComponents,
			Set otherComponents, EmptyModel headerModel, String key, ViewOptions viewOptions) {
		final ToggleItem item = new ToggleItem(title, toolbar, content, headerModel);
		// Focus events from both sets are handled alike, and either set makes the item active.
		item.listenTo(focusComponents);
		item.listenTo(otherComponents);
		return item;
	}

	/**
	 * The panel that holds both the header and the content; add this panel rather than the
	 * content.
	 */
	public JComponent getComponent() {
		return component;
	}

	public void focusGained(FocusEvent e) {
		setActive(true);
	}

	public void focusLost(FocusEvent e) {
		// A temporary loss (e.g. to a popup menu) keeps the item active.
		if (!e.isTemporary()) {
			setActive(false);
		}
	}

	private void listenTo(Set components) {
		for (Iterator it = components.iterator(); it.hasNext();) {
			((Component) it.next()).addFocusListener(this);
		}
	}

	private void setActive(boolean active) {
		// Skips the font change when the state is unchanged, such as on repeated focus gains.
		if (this.active == active) {
			return;
		}
		this.active = active;
		updateTitle();
	}

	private void updateTitle() {
		final Font font = titleLabel.getFont();
		// Without a font there is nothing to derive from, so the label stays as it is.
		if (font != null) {
			titleLabel.setFont(font.deriveFont(active ? Font.BOLD : Font.PLAIN));
		}
	}
}
