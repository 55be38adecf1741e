/*
 * Links one listener object to every text component in a focus cycle. It listens to each
 * component's current document and to its "document" property. Insertions and removals are
 * reported as a ChangeEvent whose source is the adapter. When a component swaps documents,
 * listening moves from the old document to the new one, and a change is fired because the shown
 * text differs.
 */
package calmelio;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Turns the edits of the documents shown by the items of a {@link FocusCycle} into change events;
 * it follows the documents when the items show new ones.
 */
public final class ChangeAdapter2 implements ChangeSource, DocumentListener, PropertyChangeListener {
	private final List listeners = new ArrayList();

	public static ChangeAdapter2 of(FocusCycle cycle) {
		final ChangeAdapter2 adapter = new ChangeAdapter2();
		for (Iterator it = cycle.iterator(); it.hasNext();) {
			final FocusComponent component = ((FocusableItem) it.next()).getComponent();
			if (component instanceof JTextComponent) {
				final JTextComponent text = (JTextComponent) component;
				text.getDocument().addDocumentListener(adapter);
				// Without this property listener, edits in a document set later through
				// setDocument would go unreported.
				text.addPropertyChangeListener("document", adapter);
			}
		}
		return adapter;
	}

	private ChangeAdapter2() {
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	public void propertyChange(PropertyChangeEvent event) {
		if (event.getOldValue() != null) {
			((Document) event.getOldValue()).removeDocumentListener(this);
		}
		if (event.getNewValue() != null) {
			((Document) event.getNewValue()).addDocumentListener(this);
		}
		fireChanged();
	}

	public void insertUpdate(DocumentEvent e) {
		fireChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		fireChanged();
	}

	/**
	 * Attribute changes leave the text as it is, so no change is fired.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	private void fireChanged() {
		final ChangeEvent event = new ChangeEvent(this);
		// Iterating over a copy lets a listener add or remove listeners during notification
		// without a ConcurrentModificationException.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ChangeListener) it.next()).stateChanged(event);
		}
	}
}
