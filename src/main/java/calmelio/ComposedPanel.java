package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A dialog made of parts shown one under the other (header, toolbar, lists, details), with OK
 * and Cancel below them.
 */
abstract class ComposedPanel extends BaseDialog {
	private final PanelContext context;
	private final List parts = new ArrayList();

	protected ComposedPanel(PanelContext context) {
		super(new DialogOwner(context.getDialogDisplayer()));
		this.context = context;
	}

	protected PanelContext getPanelContext() {
		return context;
	}

	/** Sets the title and the heading. */
	protected void setHeader(String title) {
		setTitle(title);
		// The title and the heading show the same text.
		setHeading(title);
	}

	protected void addPart(JComponent part) {
		// createComponent adds the parts top to bottom in the order they were added.
		parts.add(Checks.requireNonNull(part));
	}

	/** Builds the dialog of the parts added so far. */
	protected void layoutParts() {
		initComponents();
		refreshAll();
	}

	/** Brings the parts up to date with the dialog's state. */
	protected void refreshAll() {
		// Lays the dialog out again after parts changed.
		getComponent().revalidate();
	}

	/** Called when the dialog's state changed. */
	protected void updateState() {
		refreshAll();
	}

	protected JComponent createComponent() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		for (Iterator it = parts.iterator(); it.hasNext();) {
			JComponent part = (JComponent) it.next();
			// BoxLayout aligns children by their X alignment. Giving all of them 0 keeps them
			// flush left.
			part.setAlignmentX(0.0f);
			panel.add(part);
		}
		return panel;
	}
}
