package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ToolBarUI;

/**
 * A tool bar of action buttons, filled by {@link ToolbarModel#fillToolBar(ToolBar, ActionRegistry)}.
 */
public final class ToolBar {
	private final JToolBar toolBar;
	private final boolean showText;

	private ToolBar(String name, boolean showText) {
		this.toolBar = new JToolBar(name);
		// Uses SmartToolBarUI instead of the look and feel's default tool bar UI.
		toolBar.setUI((ToolBarUI) SmartToolBarUI.createUI(toolBar));
		this.showText = showText;
		// The bar stays fixed in place, and its buttons use the rollover style.
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
	}

	/**
	 * Creates an empty tool bar.
	 *
	 * @param name the name of the tool bar
	 * @param showText whether buttons show their toolbar text besides the icon
	 */
	public static ToolBar create(String name, boolean showText) {
		return new ToolBar(name, showText);
	}

	/**
	 * Adds a button for the action.
	 *
	 * @param text the short text for the button, may be <b>null</b>
	 */
	public void add(MenuAction action, String text) {
		JButton button = MenuItemBuilder.createButton(action);
		// Buttons don't take the focus, so clicking one leaves the focus where it was.
		button.setFocusable(false);
		// Icon only when there is an icon and text is off or none is given. Otherwise the short
		// text, if any, replaces the action's text. With no icon and no text, the action's own
		// text stays.
		if (action.getIcon() != null && (!showText || text == null)) {
			button.setHideActionText(true);
		}
		else if (text != null) {
			button.setText(text);
		}
		toolBar.add(button);
	}

	/** Removes the buttons and separators. */
	public void clear() {
		toolBar.removeAll();
		// After removing components, revalidate and repaint make the visible bar change.
		toolBar.revalidate();
		toolBar.repaint();
	}

	public void addSeparator() {
		toolBar.addSeparator();
	}

	public JComponent getComponent() {
		return toolBar;
	}
}
