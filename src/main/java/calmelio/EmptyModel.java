package calmelio;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Links layout slots of several grids, so that a column (or row) gets the same size in all of
 * them: the size is taken from the components of every linked slot.
 */
public final class EmptyModel {

	private final List slots = new ArrayList();

	public EmptyModel() {
	}

	public void addSlot(LayoutSlot slot) {
		slots.add(slot);
	}

	/**
	 * Returns the components of all linked slots.
	 */
	public Collection getComponents() {
		// A new list on every call. A component in two linked slots appears twice.
		final List result = new ArrayList();
		for (Iterator it = slots.iterator(); it.hasNext();) {
			result.addAll(((LayoutSlot) it.next()).getComponents());
		}
		return result;
	}

	/**
	 * The linked sizes may have changed, so every container holding a linked component is laid
	 * out again.
	 */
	public void invalidateLayout() {
		for (Iterator it = getComponents().iterator(); it.hasNext();) {
			final Container parent = ((Component) it.next()).getParent();
			// Components not yet added to a container have no parent and are skipped.
			if (parent != null) {
				// This only marks the container. It is laid out again on its next validation.
				parent.invalidate();
			}
		}
	}
}
