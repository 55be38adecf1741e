/*
 * Shows tip-of-the-day pages from an HtmlCarousel in a read-only HTML editor pane. The constructor
 * hands this view to the TipListener, which receives the Previous and Next button actions and
 * tells them apart by action command. getComponent builds the pane and the buttons, and
 * showCurrent renders the carousel's current fragment into that pane. Calls to showCurrent do
 * nothing until getComponent has created the pane.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Shows the pages of an {@link HtmlCarousel} with Previous, Next and Close buttons, styled by an
 * optional style sheet.
 */
public final class HtmlView extends DialogRequest {
	private final HtmlCarousel carousel;
	private final TipListener listener;
	private final URL styleSheet;
	private JEditorPane pane;

	/**
	 * @param styleSheet the CSS for the pages, or null
	 */
	public HtmlView(HtmlCarousel carousel, TipListener listener, URL styleSheet) {
		this.carousel = (HtmlCarousel) Checks.requireNonNull(carousel);
		this.listener = (TipListener) Checks.requireNonNull(listener);
		this.styleSheet = styleSheet;
		// Registers this view with the listener before any button exists, so the listener already
		// holds it when the first button action arrives.
		listener.setView(this);
		setTitle("Tip of the Day");
	}

	HtmlCarousel getCarousel() {
		return carousel;
	}

	public JComponent getComponent() {
		// Each call builds a fresh kit, style sheet and pane, and the new pane replaces the one
		// showCurrent writes to.
		HTMLEditorKit kit = new HTMLEditorKit();
		if (styleSheet != null) {
			StyleSheet styles = new StyleSheet();
			styles.importStyleSheet(styleSheet);
			kit.setStyleSheet(styles);
		}
		pane = new JEditorPane();
		pane.setEditorKit(kit);
		pane.setEditable(false);
		// Fills the new pane at once with the page at the carousel's present index.
		showCurrent();
		JScrollPane scroll = new JScrollPane(pane);
		scroll.setPreferredSize(new Dimension(420, 220));

		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(scroll, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button("Previous", TipListener.PREVIOUS));
		buttons.add(button("Next", TipListener.NEXT));
		JButton close = new JButton(Localizer.toButtonLabel("Close"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close goes through the dialog's own action, not through the tip listener.
				performAction();
			}
		});
		buttons.add(close);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** Shows the carousel's current page. */
	void showCurrent() {
		// Before getComponent has run there is no pane, so the call is silently skipped.
		if (pane != null) {
			pane.setText("<html><body>" + carousel.getCurrent() + "</body></html>");
			// Moves the caret back to the start, so each new page is shown from its top and not at
			// the old caret position.
			pane.setCaretPosition(0);
		}
	}

	private JButton button(String text, String command) {
		JButton button = new JButton(Localizer.toButtonLabel(text));
		button.setActionCommand(command);
		// Both navigation buttons share one listener and differ only in the action command set
		// above.
		button.addActionListener(listener);
		return button;
	}
}
