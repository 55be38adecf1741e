package calmelio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A non-modal dialog that shows a component, e.g. a text, in a scroll pane of a fixed size, with
 * a Close button.
 */
public final class ViewerDialog extends DialogRequest {
	private final JComponent content;
	private final Dimension size;

	private ViewerDialog(JComponent content, Dimension size) {
		// Content and size must be non-null; they are checked here rather than when shown.
		this.content = (JComponent) Checks.requireNonNull(content);
		this.size = (Dimension) Checks.requireNonNull(size);
		// Non-modal, so other windows stay usable while it is open.
		setModal(false);
	}

	/**
	 * @param size the size of the scroll pane showing the content
	 */
	public static ViewerDialog create(JComponent content, Dimension size) {
		return new ViewerDialog(content, size);
	}

	public JComponent getComponent() {
		// Leaves an 8-pixel gap between the scroll pane and the buttons, inside an 8-pixel border.
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JScrollPane scroll = new JScrollPane(content);
		// Copied so the pane and the caller's Dimension are not one shared object.
		scroll.setPreferredSize(new Dimension(size));
		panel.add(scroll, BorderLayout.CENTER);
		JButton close = new JButton(Localizer.toButtonLabel("Close"));
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(1);
			}
		});
		// The buttons are right-aligned in their row.
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}
}
