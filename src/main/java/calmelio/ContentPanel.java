package calmelio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel that shows one component, which can be replaced.
 */
public final class ContentPanel extends JPanel {

	public ContentPanel() {
		super(new BorderLayout());
	}

	public void setContent(JComponent content) {
		// The old component is removed first, so the panel shows only one.
		removeAll();
		add(content, BorderLayout.CENTER);
	}
}
