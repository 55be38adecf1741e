package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes a main window's status when a property it shows changes.
 */
final class TitleListener implements PropertyChangeListener {
	private final MainFrame frame;
	private final FrameController controller;

	TitleListener(MainFrame frame, FrameController controller) {
		this.frame = (MainFrame) Checks.requireNonNull(frame);
		this.controller = (FrameController) Checks.requireNonNull(controller);
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Changes may come from any thread; the refresh runs on the event thread.
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				// The frame may be disposed before the queued refresh runs, and then the refresh
				// is skipped.
				if (frame.isDisplayable()) {
					controller.refresh();
				}
			}
		});
	}
}
