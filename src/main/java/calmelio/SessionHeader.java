package calmelio;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The description at the top of the import dialog.
 */
final class SessionHeader extends JPanel {
	SessionHeader(Session session) {
		super(new BorderLayout());
		// The session is only checked, not kept; the text is the same for every session.
		Checks.requireNonNull(session);
		add(WrappedTextArea.create(ImportResources.getDescription(), ColorResources.getTextColor()));
		// Six pixels below the text separate it from the dialog's content.
		setBorder(BorderFactory.createEmptyBorder(0, 0, 6, 0));
	}
}
