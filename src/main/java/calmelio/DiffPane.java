/*
 * Wraps one side's DiffEditor in a scroll pane and keeps its font and tab size in step with the
 * PaneModel both sides share: the constructor applies the model and listens to it, and setContent
 * swaps in a new TextPanel and applies it again. The pane answers as its own graph, layout, view
 * state and text pane, and passes viewport scrolls on to its listeners with itself as the source.
 */
package calmelio;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One side of a {@link MergeView}: its editor in a scroll pane. The content is the
 * {@link TextPanel} of the side; it is replaced whenever the view gets new settings. The pane
 * zooms with the other one through their shared {@link PaneModel}. It is its own viewport and text
 * pane for the views beside it.
 */
public final class DiffPane extends JPanel implements FocusableItem, GraphView, GraphModel, GraphLayout, ScalableLayout,
		ViewState, ChangeListener, DiffViewport, DiffTextPane {
	private final PaneModel model;
	private final DiffEditor editor;
	private final JScrollPane scrollPane;
	private final boolean left;
	private final List scrollListeners = new ArrayList();

	public static DiffPane createLeft(PaneModel model, Providers providers) {
		return new DiffPane(model, providers, true);
	}

	public static DiffPane createRight(PaneModel model, Providers providers) {
		return new DiffPane(model, providers, false);
	}

	private DiffPane(PaneModel model, Providers providers, boolean left) {
		super(new BorderLayout());
		this.model = model;
		this.left = left;
		editor = providers.createEditor(left);
		scrollPane = new JScrollPane(editor);
		add(scrollPane, BorderLayout.CENTER);
		applyModel();
		model.addChangeListener(this);
		// Each viewport change is sent again with this pane as the source; the listener list is
		// copied so that listeners added during the loop do not disturb the iteration.
		scrollPane.getViewport().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				final ChangeEvent event = new ChangeEvent(DiffPane.this);
				for (Iterator it = new ArrayList(scrollListeners).iterator(); it.hasNext();) {
					((ChangeListener) it.next()).stateChanged(event);
				}
			}
		});
	}

	public boolean isLeft() {
		return left;
	}

	public DiffEditor getEditor() {
		return editor;
	}

	public DiffEditor getComponent() {
		return editor;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public PaneModel getModel() {
		return model;
	}

	/**
	 * Shows the panel's document.
	 */
	public void setContent(TextPanel panel) {
		editor.setPanel(panel);
		applyModel();
	}

	/**
	 * The part of the text that is visible.
	 */
	public Rectangle getViewRect() {
		return scrollPane.getViewport().getViewRect();
	}

	public DiffTextPane getTextPane() {
		return this;
	}

	public CaretLine getCaretLine() {
		// Finds the line at the caret offset through the line list of the shown document model.
		return getDiffModel().getLines().lineAt(editor.getCaretPosition());
	}

	public void addChangeListener(ChangeListener listener) {
		scrollListeners.add(listener);
	}

	public DocumentModel getDiffModel() {
		return editor.getDiffModel();
	}

	public DocumentModel getDocument() {
		return editor.getDiffModel();
	}

	public void addCaretListener(CaretListener listener) {
		editor.addCaretListener(listener);
	}

	public void addRefreshListener(RefreshListener listener) {
		editor.addRefreshListener(listener);
	}

	public LineOffsetMapper getLineMapper() {
		return editor.getLineMapper();
	}

	public Object getGraph() {
		// Null until the editor shows a panel, so the pane counts as having no graph before its
		// first content.
		return editor.getPanel() != null ? this : null;
	}

	public ViewState getViewState() {
		return this;
	}

	public ZoomLevel getZoom() {
		// The anchor line is -1, so a zoom level read from here keeps no line in place.
		return new ZoomLevel(model.getScale(), -1);
	}

	public Object getGraphLayout() {
		return this;
	}

	public double getMinScale() {
		return model.getMinScale();
	}

	public double getMaxScale() {
		return model.getMaxScale();
	}

	public int lineAt(double fraction) {
		final Rectangle view = getViewRect();
		// The fraction picks a height within the visible part; for example 0.5 with a view at y
		// 200 and height 400 asks for the line at y 400.
		return editor.lineAtPoint(0, view.y + (int) (fraction * view.height));
	}

	/**
	 * Zooms both panes; the anchor line keeps its place in this pane.
	 */
	public void applyZoom(final ZoomLevel zoom) {
		final int anchor = zoom.getAnchorLine();
		// The anchor's distance from the view top is measured before the scale changes, while the
		// old layout still holds.
		final int offset = anchor >= 0 ? lineY(anchor) - getViewRect().y : 0;
		model.setScale(zoom.getScale());
		if (anchor < 0) {
			return;
		}
		// The scroll waits on the event queue so the editor can lay out with the new scale first;
		// then the anchor line is put back the same distance below the view top.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final Rectangle view = getViewRect();
				editor.scrollRectToVisible(new Rectangle(view.x, Math.max(0, lineY(anchor) - offset), 1, view.height));
			}
		});
	}

	public void stateChanged(ChangeEvent e) {
		applyModel();
	}

	private int lineY(int line) {
		try {
			// A line index outside the elements or a failed mapping gives 0, the top of the text.
			final Rectangle r = editor.modelToView(
					editor.getDocument().getDefaultRootElement().getElement(line).getStartOffset());
			return r != null ? r.y : 0;
		} catch (javax.swing.text.BadLocationException ex) {
			return 0;
		} catch (ArrayIndexOutOfBoundsException ex) {
			return 0;
		}
	}

	private void applyModel() {
		editor.setFont(model.getFont());
		editor.setTabSize(model.getTabSize());
		editor.refresh();
	}
}
