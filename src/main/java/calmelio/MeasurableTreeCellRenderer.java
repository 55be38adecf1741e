package calmelio;

import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer that can measure a prototype cell, so its height can serve as a fixed row
 * height.
 */
public interface MeasurableTreeCellRenderer extends TreeCellRenderer {

	/** Lays out a prototype cell and returns its preferred height. */
	int layoutLabels();
}
