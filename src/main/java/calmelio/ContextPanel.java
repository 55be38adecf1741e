package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The content of a {@link ContextPanelHolder}: the title and text of the state its host reported
 * last.
 */
final class ContextPanel {
	private final JLabel title = new JLabel();
	/**
	 * Six rows by forty columns set the preferred size; word wrapping keeps long texts within that
	 * width.
	 */
	private final JTextArea text = new JTextArea(6, 40);

	ContextPanel(PanelHost host, DialogDisplayer displayer) {
		Checks.requireNonNull(host);
		Checks.requireNonNull(displayer);
		// Read-only: it shows the reported state and is never edited.
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
	}

	JComponent build() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		panel.add(title, BorderLayout.NORTH);
		panel.add(text, BorderLayout.CENTER);
		return panel;
	}

	void update(PanelState state) {
		title.setText(state.getTitle());
		text.setText(state.getText());
	}
}
