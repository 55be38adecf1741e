/*
 * Focus listener that reports each focus loss to its owner through FocusOwner.onFocusLost. Other
 * focus events are ignored.
 */
package calmelio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLossHandler extends FocusAdapter {
	final FocusOwner owner;
	
	FocusLossHandler(FocusOwner owner) {
		this.owner = owner;
	}
	
	public void focusLost(FocusEvent e) {
		FocusOwner.onFocusLost(owner);
	}
}
