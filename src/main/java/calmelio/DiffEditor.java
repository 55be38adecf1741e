package calmelio;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Element;

/**
 * The text component of one side of a compare view. It shows the document of the side's current
 * {@link TextPanel} with the changed lines coloured, and offers the merge items of its merge
 * handler in its popup menu. Disabling it makes it read-only; its text can still be selected.
 */
public class DiffEditor extends EditorTextComponent implements SelectableView, ChangeListener, LineIndex {
	private final List refreshListeners = new ArrayList();
	private final LineOffsetMapper lineMapper = new LineOffsetMapper(this);
	private TextPanel panel;
	private PopupMenuContributor mergeHandler;
	private ChangeTracker tracker;

	public DiffEditor() {
		// Until it shows a panel, it shows an empty side.
		setDocument(new DiffDocument(true, new DiffConfig(false, false)));
		// The background is painted by paintComponent, below the text.
		setOpaque(false);
		// Some platforms trigger the popup on press, others on release, so both events are
		// checked.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	/**
	 * Shows the document of the panel; the undo history of this component starts anew.
	 */
	public void setPanel(TextPanel panel) {
		this.panel = panel;
		setDocument(panel.getDocument());
		// The caret starts where the panel's caret is (at the first change, see PaneSettings).
		setCaretPosition(Math.min(panel.getTextComponent().getCaretPosition(), getDocument().getLength()));
		refresh();
	}

	/**
	 * The panel shown, or null before the first content.
	 */
	public TextPanel getPanel() {
		return panel;
	}

	/**
	 * The document shown, or null before the first content.
	 */
	public DiffDocument getDiffDocument() {
		return panel != null ? panel.getDocument() : null;
	}

	/**
	 * The document shown; an empty one before the first content.
	 */
	public DocumentModel getDiffModel() {
		return (DocumentModel) getDocument();
	}

	/**
	 * Shows no panel any more, but an empty side.
	 */
	public void clear() {
		panel = null;
		setDocument(new DiffDocument(true, new DiffConfig(false, false)));
		refresh();
	}

	public LineOffsetMapper getLineMapper() {
		return lineMapper;
	}

	public LineIndex getLineIndex() {
		return this;
	}

	/**
	 * The line ({@link LineElement}) shown at the vertical position, or null below the text.
	 */
	public Object lineAt(int y) {
		return lineMapper.getLineAt(y);
	}

	public void addRefreshListener(RefreshListener listener) {
		refreshListeners.add(listener);
	}

	/**
	 * Read-only rather than disabled, so the text can still be selected and copied.
	 */
	public void setEnabled(boolean enabled) {
		setEditable(enabled);
	}

	public void resetCaret() {
		setCaretPosition(0);
	}

	public void setMergeHandler(PopupMenuContributor handler) {
		this.mergeHandler = handler;
	}

	/**
	 * The items this editor has in its popup menu besides its merge handler's; it has none.
	 */
	public PopupMenuContributor getPopupContributor() {
		return null;
	}

	public void refresh() {
		revalidate();
		repaint();
		// Listeners are told after revalidate and repaint have only been queued, not yet done.
		fireRefresh();
	}

	/**
	 * The index of the line at the point, or -1 outside the text.
	 */
	public int lineAtPoint(int x, int y) {
		// viewToModel gives -1 when the point cannot be mapped, for example before the component
		// has a size.
		final int offset = viewToModel(new Point(x, y));
		if (offset < 0) {
			return -1;
		}
		return getDocument().getDefaultRootElement().getElementIndex(offset);
	}

	/**
	 * The index of the line the caret is in.
	 */
	public int getCaretLine() {
		return getDocument().getDefaultRootElement().getElementIndex(getCaretPosition());
	}

	public int getSelection() {
		return getCaretLine();
	}

	public void select(int line) {
		gotoLine(line);
	}

	/**
	 * Moves the caret to the start of the line and scrolls it into view.
	 */
	public void gotoLine(int line) {
		final Element root = getDocument().getDefaultRootElement();
		final Element element = root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1)));
		setCaretPosition(element.getStartOffset());
		RectangleUtils.keepCaretVisible(this);
	}

	/**
	 * The changes of the shown side were found anew.
	 */
	public void stateChanged(ChangeEvent e) {
		repaint();
		fireRefresh();
	}

	protected void paintComponent(Graphics g) {
		// Checked on every paint, since createChangeBuilder can replace the document's tracker at
		// any time.
		watchTracker();
		if (panel != null) {
			// Line colours go first and the text is painted over them, which is why the editor is
			// not opaque.
			panel.paintLines(this, g);
		}
		super.paintComponent(g);
	}

	public boolean hasFocusTarget() {
		return isShowing() && isFocusable();
	}

	public FocusComponent getParentPane() {
		return getParent() != null ? this : null;
	}

	/**
	 * Repaints whenever the changes of the shown document are replaced.
	 */
	private void watchTracker() {
		// At most one tracker is watched; the old one is dropped so its changes no longer repaint
		// this editor.
		final ChangeTracker current = panel != null ? panel.getDocument().getChangeTracker() : null;
		if (current == tracker) {
			return;
		}
		if (tracker != null) {
			tracker.removeChangeListener(this);
		}
		tracker = current;
		if (tracker != null) {
			tracker.addChangeListener(this);
		}
	}

	private void fireRefresh() {
		// A copy is walked so a listener may add listeners while being told.
		for (Iterator it = new ArrayList(refreshListeners).iterator(); it.hasNext();) {
			((RefreshListener) it.next()).refresh();
		}
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || mergeHandler == null) {
			return;
		}
		// Built anew for each trigger; when the merge handler adds nothing, no menu is shown.
		final MenuBuilder menu = new MenuBuilder("", false);
		mergeHandler.contribute(menu, e.getX(), e.getY());
		if (menu.isEmpty()) {
			return;
		}
		final JPopupMenu popup = menu.getPopupMenu().getPopupMenu();
		popup.show(this, e.getX(), e.getY());
	}
}
