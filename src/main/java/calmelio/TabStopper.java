package calmelio;

import javax.swing.text.View;

/**
 * A gutter to the left of the text of a view: its width and the tooltips of its lines.
 */
public interface TabStopper {

	/** The width of the gutter in pixels; the text starts after it. */
	int getOffset(View view);

	/** The tooltip for the gutter beside the given line element, or null. */
	String getToolTip(Object line);
}
