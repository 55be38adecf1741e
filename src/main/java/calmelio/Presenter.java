package calmelio;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The content of a {@link PresenterFrame}: its component and how it goes along with the frame.
 */
public interface Presenter {
	String getTitle();

	boolean isResizable();

	/**
	 * Hands over the frame that shows this presenter's component.
	 */
	void attach(FrameHandle frame);

	void initialize();

	JComponent getComponent();

	/** The button Enter triggers, or <b>null</b>. */
	JButton getDefaultButton();

	void refresh();

	void onShown();

	void close();
}
