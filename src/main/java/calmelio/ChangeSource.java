package calmelio;

import javax.swing.event.ChangeListener;

/**
 * Tells its listeners when the text of a view changed.
 */
public interface ChangeSource {

	/**
	 * Listeners are told each time the text of the view changed.
	 */
	void addChangeListener(ChangeListener listener);

	void removeChangeListener(ChangeListener listener);
}
