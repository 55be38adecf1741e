package calmelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A frame whose subclass fills its contents when it is first shown ({@link #layoutContents()})
 * and is told when it closes ({@link #onClose()}).
 */
public abstract class ContentFrame extends JFrame {
	private boolean laidOut;

	protected ContentFrame() {
		// Closing goes through closeWindow so that onClose runs; the frame never closes by itself.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
		});
	}

	/** Fills the contents of the frame. */
	protected abstract void layoutContents();

	/** Called once the frame is closed. */
	protected void onClose() {
	}

	public void setVisible(boolean visible) {
		// Laid out only on the first show; later shows keep the current size and position.
		if (visible && !laidOut) {
			laidOut = true;
			layoutContents();
			pack();
			setLocationRelativeTo(null);
		}
		super.setVisible(visible);
	}

	/** Closes the frame. */
	public void closeWindow() {
		// onClose runs after dispose, when the frame is already gone.
		dispose();
		onClose();
	}
}
