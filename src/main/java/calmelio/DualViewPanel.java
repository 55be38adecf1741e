/*
 * Draws the strip between two diff text panes, joining each changed block on one side to its
 * counterpart on the other. It repaints whenever either viewport reports a change or its text pane
 * refreshes. On paint it gathers the changed blocks visible in either pane, turns their line spans
 * into y coordinates with each pane's line mapper, gives the ConnectionPainter one connection per
 * block, adds merge markers, then lets the painter draw. Nothing is drawn unless the color
 * provider is a ChangeColorScheme.
 */
package calmelio;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class DualViewPanel extends JPanel implements ChangeListener, RefreshListener {

    private final ConnectionPainter painter;
    private final DiffViewport leftView;
    private final DiffViewport rightView;
    private final DiffPreferences settings;
    /**
     * Decides the editor order given to the painter and to addConnection, and which of a
     * BaseChange's two side changes is paired with it.
     */
    private final boolean leftSide;

    public DualViewPanel(final DiffViewport leftEditor, final DiffViewport rightEditor, final boolean keepLeft, final DiffPreferences prefs) {
        settings = prefs;
        setDoubleBuffered(false);
        if (keepLeft) {
            painter = new ConnectionPainter(leftEditor, rightEditor, this);
        } else {
            // The editors are swapped so the painter always gets the kept side first.
            painter = new ConnectionPainter(rightEditor, leftEditor, this);
        }
        leftView = leftEditor;
        rightView = rightEditor;
        leftSide = keepLeft;
        leftEditor.addChangeListener(this);
        leftEditor.getTextPane().addRefreshListener(this);
        rightEditor.addChangeListener(this);
        rightEditor.getTextPane().addRefreshListener(this);
        // The painter itself handles mouse events on this strip.
        addMouseListener(painter);
        RectangleUtils.applySize(this, new Dimension(60, 50));
    }

    public void stateChanged(final ChangeEvent event) {
        repaint();
    }

    public void refresh() {
        repaint();
    }

    @Override
    protected void paintComponent(final Graphics gr) {
        ((Graphics2D) gr).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(gr);
        // The width is refreshed on each paint so connections span the strip at its current size.
        painter.setWidth(getWidth());
        final ColorProvider item = rightView.getDiffModel().getSettings().getColorProvider();
        if (!(item instanceof ChangeColorScheme)) {
            return;
        }
        // A set, so a block visible in both panes is connected only once.
        final Set items = new HashSet();
        final List highlightedItems = visibleItems(leftView);
        final List highlightedItems2 = visibleItems(rightView);
        items.addAll(highlightedItems);
        items.addAll(highlightedItems2);
        paintSelections(items, painter, (ChangeColorScheme) item);
        painter.paint(gr);
    }

    private void paintSelections(final Set items, final ConnectionPainter painter, final ChangeColorScheme diffPane) {

        final LineRootElement lineStartOpsA = leftView.getTextPane().getDocument().getLineRoot();
        final LineOffsetMapper offsetMapperA = leftView.getTextPane().getLineMapper();
        final LineRootElement lineStartOpsB = rightView.getTextPane().getDocument().getLineRoot();
        final LineOffsetMapper offsetMapperB = rightView.getTextPane().getLineMapper();
        final Iterator it = items.iterator();
        while (it.hasNext()) {
            final SideChange aChange;
            final BaseChange bChange;
            final ChangeBlock item = (ChangeBlock) it.next();
            // Items from either pane become a pair: a side change measured in the left pane (A)
            // and a base change measured in the right pane (B).
            if (item instanceof BaseChange) {
                bChange = (BaseChange) item;
                aChange = leftSide ? bChange.getLeftChange() : bChange.getRightChange();
            } else {
                aChange = (SideChange) item;
                bChange = aChange.getBaseChange();
            }
            // An unchanged side change, or one without a range, has nothing to connect.
            if (aChange.getType() == ChangeType.UNCHANGED || aChange.getRange() == null) {
                continue;
            }
            final int startA = offsetMapperA.getStartY(aChange, lineStartOpsA);
            final int endA = offsetMapperA.getEndY(aChange, lineStartOpsA);
            final int startB = offsetMapperB.getStartY(bChange, lineStartOpsB);
            final int endB = offsetMapperB.getEndY(bChange, lineStartOpsB);
            final ChangeColor color = diffPane.getColor(bChange.getType());
            // The argument order matches the editor order given to the painter in the constructor.
            if (leftSide) {
                painter.addConnection(startA, endA, startB, endB, color);
            } else {
                painter.addConnection(startB, endB, startA, endA, color);
            }
            // Markers go on the lane of the pane the item came from: right coordinates for a
            // BaseChange, left for a SideChange.
            if (item instanceof BaseChange) {
                paintItem(bChange, startB, endB, painter, false);
            } else {
                paintItem(aChange, startA, endA, painter, true);
            }
        }
    }

    private void paintItem(final ChangeBlock item, final int startA, final int endA, final ConnectionPainter painter, final boolean leftLane) {
        final List merges = collectRelated(item, leftView, rightView, leftSide, leftLane, settings.isExpandMergedChanges());
        // The first argument is true when the lane belongs to the editor given first to the
        // painter.
        MergeMarkers.paintMarkers(leftSide == leftLane, this, startA, endA, painter, merges);
    }

    /**
     * Picks the item's pane and the other pane, finds the item's counterpart as paintSelections
     * does, and asks MergeMarkers for related blocks, expanded when the preference says so.
     */
    private static List collectRelated(final ChangeBlock item, final DiffViewport leftView, final DiffViewport rightView, final boolean leftSide, final boolean leftLane, final boolean expandMergedChanges) {
        final DiffViewport view = leftLane ? leftView : rightView;
        final DiffViewport otherView = leftLane ? rightView : leftView;
        final ChangeBlock other;
        if (leftLane) {
            other = ((SideChange) item).getBaseChange();
        } else {
            if (leftSide) {
                other = ((BaseChange) item).getLeftChange();
            } else {
                other = ((BaseChange) item).getRightChange();
            }
        }
        final List merges = MergeMarkers.findRelated(view, otherView, item, other, leftSide == leftLane, expandMergedChanges);
        return merges;
    }

    /**
     * Maps the top and bottom edges of the visible rectangle to lines, falling back to the last
     * line when the bottom is past the text. If either edge line has no item, the result is empty.
     * Otherwise every changed item on the lines between is returned, one entry per line, so a
     * block spanning five visible lines appears five times until the set in paintComponent merges
     * them.
     */
    private static List visibleItems(final DiffViewport view) {
        final DiffTextPane panel = view.getTextPane();
        final LineOffsetMapper changeOffsetMapper = panel.getLineMapper();
        final LineRootElement lineStarts = panel.getDocument().getLineRoot();
        final Rectangle viewRect = view.getViewRect();
        final LineElement toppest = (LineElement) changeOffsetMapper.getLineAt(viewRect.y);
        if (toppest == null || toppest.getItem() == null) {
            return Collections.EMPTY_LIST;
        }
        LineElement bottomest = (LineElement) changeOffsetMapper.getLineAt(viewRect.y + viewRect.height);
        if (bottomest == null) {
            bottomest = (LineElement) lineStarts.getLine(lineStarts.lineCount() - 1);
        }
        if (bottomest == null || bottomest.getItem() == null) {
            return Collections.EMPTY_LIST;
        }
        final List highlightedItems = new ArrayList();
        for (int i = toppest.getLineIndex(); i <= bottomest.getLineIndex(); i++) {
            final LineElement line = (LineElement) lineStarts.getLine(i);
            final ChangeBlock item = (ChangeBlock) line.getItem();
            if (item.getType() == ChangeType.UNCHANGED) {
                continue;
            }
            highlightedItems.add(item);
        }
        return highlightedItems;
    }
}
