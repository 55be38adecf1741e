package calmelio;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The title above one side of a compare: what the side shows.
 */
public final class FileContent extends JLabel {

	public FileContent(String title) {
		super(title);
		// Two pixels above and below the title, four at the sides.
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	}
}
