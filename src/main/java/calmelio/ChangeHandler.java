package calmelio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Remembers whether the text of a view was edited since it was last reset.
 */
public final class ChangeHandler implements ChangeListener {
	private boolean changed;

	public ChangeHandler(ChangeSource source) {
		// Registers itself at construction; this class never removes itself from the source.
		source.addChangeListener(this);
	}

	public void stateChanged(ChangeEvent e) {
		// Any edit sets the flag; only reset clears it.
		changed = true;
	}

	public boolean isChanged() {
		return changed;
	}

	public void reset() {
		changed = false;
	}
}
