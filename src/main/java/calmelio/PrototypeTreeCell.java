/*
 * Tree cell renderer that draws a node as two stacked labels, primary text over secondary text,
 * using the tree font and one icon. The tree's renderer call fills both labels, colors them from a
 * TreeCellStyle and records state for paint. Paint fills the background and may draw a dashed
 * focus rectangle. layoutLabels fills the labels from no-argument hooks instead, so a row height
 * can be measured without a tree node.
 */
package calmelio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.LayoutManager2;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class PrototypeTreeCell extends JComponent implements MeasurableTreeCellRenderer {
	private final TreeCellStyle selectionStyle;
	private final FlatLabel primaryLabel;
	private final FlatLabel secondaryLabel;
	private boolean selected;
	private boolean focused;
	private boolean leaf;

	public PrototypeTreeCell() {
		this.selectionStyle = TreeCellStyle.defaultStyle;

		Font font = UIManager.getFont("Tree.font");
		this.primaryLabel = new FlatLabel(font);
		this.secondaryLabel = new FlatLabel(font);

		TableLayout layout = new TableLayout(this);
		layout.addColumn();
		layout.addRow();
		layout.addRow();
		layout.add(this.primaryLabel, 0, 0);
		layout.add(this.secondaryLabel, 0, 1);

		this.setBorder(new EmptyBorder(0, 2, 1, 0));
	}

	public Component getTreeCellRendererComponent(JTree tree, Object object, boolean isSelected, boolean expanded, boolean isLeaf, int row, boolean hasFocus) {
		Icon icon = this.getIcon(object, expanded, isSelected);
		String primaryText = this.getPrimaryText(object);
		String secondaryText = this.getSecondaryText(object);
		Color color = this.selectionStyle.getDefaultForeground();
		String tooltip = this.getTooltip(object);
		// Going by the code: leaf holds hasFocus, focused holds isSelected, and selected holds
		// whether the tree is enabled; paint reads them in that sense.
		this.leaf = hasFocus;
		this.focused = isSelected;
		this.selected = tree.isEnabled();
		this.primaryLabel.setText(primaryText);
		// The icon goes on the primary label when there is primary text, otherwise on the
		// secondary label, so a non-null icon appears on exactly one label.
		this.primaryLabel.setIcon(primaryText != null ? icon : null);
		this.primaryLabel.setTextColor(this.selectionStyle.getTextColor(this.selected, hasFocus, isSelected, color));
		this.setToolTipText(tooltip);
		this.secondaryLabel.setText(secondaryText);
		this.secondaryLabel.setIcon(primaryText == null ? icon : null);
		this.secondaryLabel.setTextColor(this.selectionStyle.getSecondaryTextColor(this.selected, isSelected, hasFocus));
		((LayoutManager2) this.getLayout()).invalidateLayout(this);
		return this;
	}

	public int layoutLabels() {
		Icon icon = this.getIcon();
		String primaryText = this.getPrimaryText();
		String secondaryText = this.getSecondaryText();
		this.primaryLabel.setText(primaryText);
		this.primaryLabel.setIcon(primaryText != null ? icon : null);
		this.secondaryLabel.setText(secondaryText);
		this.secondaryLabel.setIcon(primaryText == null ? icon : null);
		((LayoutManager2) this.getLayout()).invalidateLayout(this);
		// Returns the preferred height after filling from the hooks; with the defaults, that is
		// the height for text "Prototype" and no icon.
		return this.getPreferredSize().height;
	}

	protected Icon getIcon() {
		return null;
	}

	protected String getPrimaryText() {
		return "Prototype";
	}

	protected String getSecondaryText() {
		return null;
	}

	public void paint(Graphics g) {
		// The background fill starts at the primary label's icon-text width, not at 0.
		Color background = this.selectionStyle.getBackground(this.selected, this.leaf, this.focused, (Color) null);
		int x = this.primaryLabel.getIconTextWidth();
		if (background != null) {
			g.setColor(background);
			g.fillRect(x, 0, this.getWidth() - 1 - x, this.getHeight());
		}

		// The focus rectangle needs focus and an enabled tree; full-width focus moves its start to
		// 0.
		if (this.leaf && this.selected) {
			if (this.selectionStyle.isFullWidthFocus()) {
				x = 0;
			}

			Color foreground = this.selectionStyle.getFocusColor();
			if (foreground != null) {
				g.setColor(foreground);
				BasicGraphicsUtils.drawDashedRect(g, x, 0, this.getWidth() - 1 - x, this.getHeight());
			}
		}

		super.paint(g);
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (size != null) {
			size.width += 3;
		}

		return size;
	}

	/**
	 * These overrides make repaint requests and property-change events do nothing, as Swing's own
	 * renderers do, since the component is only stamped onto the tree.
	 */
	public final void repaint(long tm, int x, int y, int width, int height) {
	}

	public final void repaint(Rectangle r) {
	}

	protected final void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	}

	public boolean isVisible() {
		return false;
	}

	public final String getTextSummary() {
		// Markup is stripped from each label, and the results are joined by a space and trimmed,
		// so "Foo" and "" give "Foo".
		return ((new StringBuffer()).append(Text.stripMarkup(this.primaryLabel.getText())).append(" ").append(Text.stripMarkup(this.secondaryLabel.getText())).toString()).trim();
	}

	protected Icon getIcon(Object object, boolean expanded, boolean isSelected) {
		return object instanceof Iconed ? ((Iconed) object).getIcon() : null;
	}

	protected String getPrimaryText(Object object) {
		// Non-Displayable objects use String.valueOf, so a null node shows "null".
		return object instanceof Displayable ? ((Displayable) object).getDisplayName() : String.valueOf(object);
	}

	protected String getSecondaryText(Object object) {
		return null;
	}

	protected String getTooltip(Object object) {
		return null;
	}
}
