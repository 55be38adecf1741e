/*
 * Track mouse listener that runs the standard press handling and then repaints the track
 * rectangle, but only when the track is highlighted and no thumb drag was under way before the
 * press.
 */
package calmelio;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicScrollBarUI;

class ScrollTrackListener extends SmartScrollBarUI.TrackListener {
	final SmartScrollBarUI scrollBarUi;
	
	ScrollTrackListener(SmartScrollBarUI scrollBarUi) {
		scrollBarUi.super();
		this.scrollBarUi = scrollBarUi;
	}
	
	public void mousePressed(MouseEvent e) {
		// The drag state is read before super.mousePressed, which may change it.
		boolean isDragging = SmartScrollBarUI.isThumbDragging(scrollBarUi);
		super.mousePressed(e);
		if (SmartScrollBarUI.isTrackHighlighted(scrollBarUi) && !isDragging) {
			Rectangle trackRect = SmartScrollBarUI.getTrackRect(scrollBarUi);
			SmartScrollBarUI.getTrackComponent(scrollBarUi).repaint(trackRect.x, trackRect.y, trackRect.width, trackRect.height);
		}
	}
}
