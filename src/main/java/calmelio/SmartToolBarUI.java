/*
 * Metal toolbar UI that swaps in its own behaviour when the look-and-feel support check fails. In
 * that case buttons get empty borders in both rollover and non-rollover mode, and the toolbar uses
 * its own container handler. Otherwise every hook falls back to the Metal defaults.
 */
package calmelio;

import java.awt.event.ContainerListener;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

public final class SmartToolBarUI extends MetalToolBarUI {
	public static ComponentUI createUI(JComponent c) {
		return new SmartToolBarUI();
	}
	
	protected Border createRolloverBorder() {
		if (!LookAndFeelSupport.isSupported()) {
			return EmptyBorders.empty();
		}
		return super.createRolloverBorder();
	}
	
	protected Border createNonRolloverBorder() {
		if (!LookAndFeelSupport.isSupported()) {
			return EmptyBorders.empty();
		}
		return super.createNonRolloverBorder();
	}
	
	protected ContainerListener createContainerListener() {
		if (!LookAndFeelSupport.isSupported()) {
			return new ToolBarContainerHandler(this);
		}
		return super.createContainerListener();
	}
}
