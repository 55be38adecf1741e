package calmelio;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * The window a {@link DialogRequest} is shown in. Closing the window leaves the request's result
 * as it is (cancel, unless the request selected another result before).
 */
final class ModalDialog extends JDialog {
	ModalDialog(Window owner, DialogRequest request) {
		super(owner, request.getTitle(), request.isModal() ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
		// Dispose on close fires windowClosed, which is what tells the request that the window is
		// gone.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setContentPane(request.getComponent());
		final DialogRequest closedRequest = request;
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				closedRequest.closed();
			}
		});
		// Packing first gives the final size, so the dialog is centred on the owner with that
		// size.
		pack();
		setLocationRelativeTo(owner);
	}
}
