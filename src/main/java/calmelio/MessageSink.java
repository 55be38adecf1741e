package calmelio;

import java.awt.event.ActionListener;

/**
 * Receives message lines of a running command.
 */
public interface MessageSink {

	/**
	 * Each call carries one message line of the running command.
	 */
	void onMessage(String message);

	/** Registers a listener that is told when messages arrive. */
	void addListener(ActionListener listener);
}
