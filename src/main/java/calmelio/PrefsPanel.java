package calmelio;

import javax.swing.JComponent;

/**
 * A page of a preferences dialog: its title and the component that shows it. Each page loads
 * and saves its own settings type.
 */
public interface PrefsPanel {
	/** The title of the page. */
	String getTitle();

	/** Builds the component of the page. */
	JComponent createComponent();
}
