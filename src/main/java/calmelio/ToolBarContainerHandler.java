package calmelio;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.AbstractButton;

/**
 * Makes the buttons added to a tool bar flat (empty border, rollover, not focusable) where the
 * look and feel's own tool bar handling doesn't apply.
 */
final class ToolBarContainerHandler implements ContainerListener {
	final SmartToolBarUI ui;

	ToolBarContainerHandler(SmartToolBarUI ui) {
		this.ui = ui;
	}

	public void componentAdded(ContainerEvent e) {
		// Only buttons are changed; separators and other components keep their look.
		if (e.getChild() instanceof AbstractButton) {
			AbstractButton button = (AbstractButton) e.getChild();
			button.setBorder(EmptyBorders.empty());
			button.setRolloverEnabled(true);
			// Not focusable, so clicking leaves the focus where it was.
			button.setFocusable(false);
		}
	}

	public void componentRemoved(ContainerEvent e) {
	}
}
