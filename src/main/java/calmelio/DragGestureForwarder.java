/*
 * Passes each recognized drag gesture to TreeDragHandler.onDragGesture together with the handler
 * it was created for.
 */
package calmelio;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class DragGestureForwarder implements DragGestureListener {
	final TreeDragHandler owner;

	DragGestureForwarder(TreeDragHandler owner) {
		this.owner = owner;
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		TreeDragHandler.onDragGesture(owner, dge);
	}
}
